/*
 * Binds the item_select_image layout, a FrameLayout root with an inner FrameLayout and an
 * ImageView, to typed fields. inflate hands its result to bind, which looks up both by id before
 * constructing.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemSelectImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id among the root's children, separate from rootView although both have
   * the same class.
   */
  @NonNull
  public final FrameLayout frameDelete;

  @NonNull
  public final ImageView image;

  private ItemSelectImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameDelete, @NonNull ImageView image) {
    this.rootView = rootView;
    this.frameDelete = frameDelete;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated item as the bound view; with attachToParent true, addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frame_delete;
      FrameLayout frameDelete = ViewBindings.findChildViewById(rootView, id);
      if (frameDelete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemSelectImageBinding((FrameLayout) rootView, frameDelete, image);
    }
    // For example, if frame_delete is absent, the very first lookup breaks with id still holding
    // R.id.frame_delete, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
