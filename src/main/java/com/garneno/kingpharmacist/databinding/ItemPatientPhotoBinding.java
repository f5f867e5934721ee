/*
 * Binds the item_patient_photo layout, a LinearLayout root with an ImageView and a plain View, to
 * typed fields. Both inflate overloads end in bind, which looks up the photo first and view_empty
 * second and throws on the first one missing, so a built instance always holds both.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemPatientPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPatientPhoto;

  @NonNull
  public final View viewEmpty;

  private ItemPatientPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPatientPhoto, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.ivPatientPhoto = ivPatientPhoto;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens only through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_patient_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivPatientPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_patient_photo);
      if (ivPatientPhoto == null) {
        id = R.id.iv_patient_photo;
        break missingId;
      }

      // viewEmpty is typed as a plain View, so any view class carrying the view_empty id satisfies
      // this lookup.
      View viewEmpty = ViewBindings.findChildViewById(rootView, R.id.view_empty);
      if (viewEmpty == null) {
        id = R.id.view_empty;
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ItemPatientPhotoBinding((LinearLayout) rootView, ivPatientPhoto, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
