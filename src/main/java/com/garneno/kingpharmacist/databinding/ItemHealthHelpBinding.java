/*
 * Binds the item_health_help layout, a LinearLayout holding content, time, title and detail text
 * views plus a line view. inflate creates the tree and calls bind, which resolves each child by ID
 * and fails on the first one absent.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemHealthHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  /**
   * Same object as rootView, because bind assigns it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView toDetail;

  private ItemHealthHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull View line, @NonNull LinearLayout root, @NonNull TextView time,
      @NonNull TextView tittle, @NonNull TextView toDetail) {
    this.rootView = rootView;
    this.content = content;
    this.line = line;
    this.root = root;
    this.time = time;
    this.tittle = tittle;
    this.toDetail = toDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params for that parent type. If
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_health_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order content, line, time, tittle, to_detail. id keeps the last ID tried,
    // and the code after the block reports it if a search came back null.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root has to be taken by cast because findChildViewById searches only the views below
      // rootView, never rootView itself.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.to_detail;
      TextView toDetail = ViewBindings.findChildViewById(rootView, id);
      if (toDetail == null) {
        break missingId;
      }

      return new ItemHealthHelpBinding((LinearLayout) rootView, content, line, root, time, tittle,
          toDetail);
    }
    // For a missing time view, for example, the message ends in the entry name id/time rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
