/*
 * Binds the side-effect row layout, whose RelativeLayout root holds a single text view. The text
 * view is found under the same id and field name as the known-condition row, so both row types
 * expose their label through itemPurposeTreatmentKnownConditionTv. Inflation and binding take the
 * same path: inflate detached, optionally add to the parent, then bind by id.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemPurposeTreatmentSideEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPurposeTreatmentKnownConditionTv;

  private ItemPurposeTreatmentSideEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemPurposeTreatmentKnownConditionTv) {
    this.rootView = rootView;
    this.itemPurposeTreatmentKnownConditionTv = itemPurposeTreatmentKnownConditionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurposeTreatmentSideEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurposeTreatmentSideEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters during inflation, but the view is attached
    // only when attachToParent is true. In that case the parent must not be null.
    View root = inflater.inflate(R.layout.item_purpose_treatment_side_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurposeTreatmentSideEffectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one lookup is made. If it returns null, getResourceName turns the id into a readable
    // name for the thrown exception.
    missingId: {
      id = R.id.item_purpose_treatment_known_condition_tv;
      TextView itemPurposeTreatmentKnownConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPurposeTreatmentKnownConditionTv == null) {
        break missingId;
      }

      return new ItemPurposeTreatmentSideEffectBinding((RelativeLayout) rootView,
          itemPurposeTreatmentKnownConditionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
