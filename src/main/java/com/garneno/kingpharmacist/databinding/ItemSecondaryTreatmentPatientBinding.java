/*
 * Binds the item_secondary_treatment_patient layout, a FrameLayout root with a SquareImageView and
 * a plain ImageView, to typed fields. inflate feeds bind, which checks both ids before building
 * the binding.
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

import com.teldanix.shopmodule.widget.SquareImageView;
import com.garneno.kingpharmacist.R;

public final class ItemSecondaryTreatmentPatientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findChildViewById's result is cast to SquareImageView on assignment, so a view with this id of
   * any other class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SquareImageView image;

  @NonNull
  public final ImageView imageRaw;

  private ItemSecondaryTreatmentPatientBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView image, @NonNull ImageView imageRaw) {
    this.rootView = rootView;
    this.image = image;
    this.imageRaw = imageRaw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondaryTreatmentPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondaryTreatmentPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the attach is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_secondary_treatment_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondaryTreatmentPatientBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_raw;
      ImageView imageRaw = ViewBindings.findChildViewById(rootView, id);
      if (imageRaw == null) {
        break missingId;
      }

      return new ItemSecondaryTreatmentPatientBinding((FrameLayout) rootView, image, imageRaw);
    }
    // For example, if image_raw is absent, the image lookup passes, id holds R.id.image_raw at the
    // break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
