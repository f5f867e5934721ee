/*
 * Wraps the item_provider_how_time_to_medication layout, whose binding keeps only the LinearLayout
 * root and no child views. bind performs no ID lookups: it throws on a null root and otherwise
 * casts it and wraps it.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garneno.kingpharmacist.R;

public final class ItemProviderHowTimeToMedicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemProviderHowTimeToMedicationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderHowTimeToMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderHowTimeToMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false leaves the add to the code below, which calls addView on
    // parent and so needs it non-null.
    View root = inflater.inflate(R.layout.item_provider_how_time_to_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderHowTimeToMedicationBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time; this explicit check throws a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than LinearLayout makes this cast throw ClassCastException.
    return new ItemProviderHowTimeToMedicationBinding((LinearLayout) rootView);
  }
}
