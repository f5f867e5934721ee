/*
 * Wraps the item_provider_how_time_to_hospital layout, which has no bound child views, so the
 * binding holds only its LinearLayout root. bind makes no ID lookups; it rejects a null root and
 * casts it.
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

public final class ItemProviderHowTimeToHospitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemProviderHowTimeToHospitalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderHowTimeToHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderHowTimeToHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the addView below attaches the root and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_provider_how_time_to_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderHowTimeToHospitalBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this test makes a null root fail at once with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to find, the only remaining failure is a ClassCastException if the root is
    // not a LinearLayout.
    return new ItemProviderHowTimeToHospitalBinding((LinearLayout) rootView);
  }
}
