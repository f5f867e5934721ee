/*
 * Inflates or wraps the item_medical_service_type layout, a ConstraintLayout root with two
 * TextViews, and exposes them as final fields. inflate creates the view tree and hands it to bind.
 * bind resolves tvTypeTitle and then tvViewMore, and stops at the first absent one with a
 * NullPointerException that names it.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemMedicalServiceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvViewMore;

  private ItemMedicalServiceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTypeTitle, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.tvTypeTitle = tvTypeTitle;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicalServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicalServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for LayoutParams. Attaching is deferred to the explicit addView, so
    // bind receives the layout's own root rather than the parent that inflating with attachToRoot
    // true would return.
    View root = inflater.inflate(R.layout.item_medical_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicalServiceTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // If both text views are absent, only tv_type_title is reported, because the block exits on
      // the first null.
      id = R.id.tv_type_title;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once both children resolve; any other root type
      // throws ClassCastException here.
      return new ItemMedicalServiceTypeBinding((ConstraintLayout) rootView, tvTypeTitle,
          tvViewMore);
    }
    // The message is the fixed prefix plus the full resource name of whichever id was assigned
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
