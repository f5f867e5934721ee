/*
 * Inflates or wraps the item_medication_notify_time layout, binding its ConstraintLayout root, an
 * inner ConstraintLayout clBtn, an ImageView and a TextView. Either inflate overload builds the
 * tree and passes it to bind. bind verifies cl_btn, iv_has_notify and tv_tag in order and returns
 * a holder only when all three are present.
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

public final class ItemMedicationNotifyTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root, not the root itself, found through R.id.cl_btn.
   */
  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ImageView ivHasNotify;

  @NonNull
  public final TextView tvTag;

  /**
   * Private constructor; callers go through bind so the non-null contract on every field holds.
   */
  private ItemMedicationNotifyTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtn, @NonNull ImageView ivHasNotify, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.clBtn = clBtn;
    this.ivHasNotify = ivHasNotify;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicationNotifyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null parent and no attaching; the returned root has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicationNotifyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item's root and uses parent only for
    // sizing parameters. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_medication_notify_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicationNotifyTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // A missing cl_btn is reported even when the other two are also absent, since this lookup
      // runs first.
      id = R.id.cl_btn;
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.iv_has_notify;
      ImageView ivHasNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivHasNotify == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children resolve.
      return new ItemMedicationNotifyTimeBinding((ConstraintLayout) rootView, clBtn, ivHasNotify,
          tvTag);
    }
    // The message is the fixed prefix followed by the getResourceName output for the last id
    // assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
