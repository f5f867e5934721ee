/*
 * Wraps an inflated row layout that holds a clear icon and a text label, and gives typed access to
 * both views. Callers can inflate the layout through one of the two inflate methods or pass an
 * existing view to bind. Both paths end in bind, which finds each child by id and builds the
 * immutable holder. The root must be a RelativeLayout, because bind casts it.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemPurposeTreatmentHasChoseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemPurposeTreatmentHasChoseClear;

  @NonNull
  public final TextView itemPurposeTreatmentHasChoseTv;

  private ItemPurposeTreatmentHasChoseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemPurposeTreatmentHasChoseClear,
      @NonNull TextView itemPurposeTreatmentHasChoseTv) {
    this.rootView = rootView;
    this.itemPurposeTreatmentHasChoseClear = itemPurposeTreatmentHasChoseClear;
    this.itemPurposeTreatmentHasChoseTv = itemPurposeTreatmentHasChoseTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurposeTreatmentHasChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurposeTreatmentHasChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the returned root is
    // always the inflated layout itself and not the parent. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_purpose_treatment_has_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurposeTreatmentHasChoseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked in field order. The first one not found leaves the block with id still
    // holding it, so the error names exactly that view. For example, if the clear icon is absent,
    // id stays at the clear id and the text view is never searched.
    missingId: {
      id = R.id.item_purpose_treatment_has_chose_clear;
      ImageView itemPurposeTreatmentHasChoseClear = ViewBindings.findChildViewById(rootView, id);
      if (itemPurposeTreatmentHasChoseClear == null) {
        break missingId;
      }

      id = R.id.item_purpose_treatment_has_chose_tv;
      TextView itemPurposeTreatmentHasChoseTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPurposeTreatmentHasChoseTv == null) {
        break missingId;
      }

      return new ItemPurposeTreatmentHasChoseBinding((RelativeLayout) rootView,
          itemPurposeTreatmentHasChoseClear, itemPurposeTreatmentHasChoseTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
