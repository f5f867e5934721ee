/*
 * Binds the item_secondary_treatment_order_detail layout, a LinearLayout root holding two text
 * views named as a key and a value, to typed fields. Both inflate overloads end in bind, which
 * returns a binding only when both views are found.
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

public final class ItemSecondaryTreatmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textKey;

  @NonNull
  public final TextView textValue;

  private ItemSecondaryTreatmentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textKey, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.textKey = textKey;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondaryTreatmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondaryTreatmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching happens separately below
    // and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_secondary_treatment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondaryTreatmentOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_key;
      TextView textKey = ViewBindings.findChildViewById(rootView, id);
      if (textKey == null) {
        break missingId;
      }

      // Reached only if text_key was found. If text_value is missing, id now holds it and the
      // message names text_value.
      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root shows up as ClassCastException only
      // after both children are found.
      return new ItemSecondaryTreatmentOrderDetailBinding((LinearLayout) rootView, textKey,
          textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
