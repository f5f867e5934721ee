/*
 * Binds the item_pharmacy_manager_search_illness_recommend layout, a FrameLayout root holding one
 * RTextView, to typed fields. Both inflate overloads end in bind, which looks the view up by
 * R.id.text and throws with the resource name if it is absent.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RTextView;

public final class ItemPharmacyManagerSearchIllnessRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView text;

  private ItemPharmacyManagerSearchIllnessRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPharmacyManagerSearchIllnessRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPharmacyManagerSearchIllnessRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only. Attaching waits for the addView below, which runs just
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pharmacy_manager_search_illness_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPharmacyManagerSearchIllnessRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup result is cast to RTextView on assignment, so a view of another class under
      // this id throws ClassCastException.
      RTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }
      // The layout root must be a FrameLayout for this cast to hold.
      return new ItemPharmacyManagerSearchIllnessRecommendBinding((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
