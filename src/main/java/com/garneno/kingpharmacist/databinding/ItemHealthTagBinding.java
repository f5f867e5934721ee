/*
 * Binds the item_health_tag layout, a ConstraintLayout holding an oval image and a tag text view.
 * inflate creates the tree, and bind pulls out the two children by ID. The root also serves as
 * clSicknessContent.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemHealthTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSicknessContent;

  @NonNull
  public final ImageView ivOval;

  @NonNull
  public final TextView tvTag;

  private ItemHealthTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSicknessContent, @NonNull ImageView ivOval,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.clSicknessContent = clSicknessContent;
    this.ivOval = ivOval;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_health_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clSicknessContent is the root itself, so it is cast rather than searched for and is the
      // same object getRoot() returns. A root that is not a ConstraintLayout throws
      // ClassCastException before any lookup.
      ConstraintLayout clSicknessContent = (ConstraintLayout) rootView;

      // iv_oval is checked before tv_tag, so when both are missing the exception names iv_oval.
      id = R.id.iv_oval;
      ImageView ivOval = ViewBindings.findChildViewById(rootView, id);
      if (ivOval == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, and both casts yield the same
      // reference.
      return new ItemHealthTagBinding((ConstraintLayout) rootView, clSicknessContent, ivOval,
          tvTag);
    }
    // Only reached through a break, with id holding the ID whose search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
