/*
 * Gives typed access to a row layout whose RelativeLayout root holds one text view for a known
 * condition. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, and then pass it to bind. Bind looks the text view up by id and throws if it is absent.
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

public final class ItemPurposeTreatmentKnownConditionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPurposeTreatmentKnownConditionTv;

  private ItemPurposeTreatmentKnownConditionBinding(@NonNull RelativeLayout rootView,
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
  public static ItemPurposeTreatmentKnownConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurposeTreatmentKnownConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned binding rooted at the
    // row, not at the parent. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_purpose_treatment_known_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurposeTreatmentKnownConditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing child breaks out of the labelled block, and the id still set is turned into its
    // resource name for the exception message. A root that is not a RelativeLayout fails on the
    // cast instead.
    missingId: {
      id = R.id.item_purpose_treatment_known_condition_tv;
      TextView itemPurposeTreatmentKnownConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPurposeTreatmentKnownConditionTv == null) {
        break missingId;
      }

      return new ItemPurposeTreatmentKnownConditionBinding((RelativeLayout) rootView,
          itemPurposeTreatmentKnownConditionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
