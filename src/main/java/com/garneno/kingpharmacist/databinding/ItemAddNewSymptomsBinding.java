/*
 * Binds the item_add_new_symptoms layout, whose ConstraintLayout root must hold two TextViews with
 * the ids bt_add_new and tv_1. Both inflate overloads lead to bind. bind checks bt_add_new first,
 * then tv_1, and throws a NullPointerException naming the first one absent, so a binding is never
 * built with a null field.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemAddNewSymptomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, matching the type bind looks up for bt_add_new.
   */
  @NonNull
  public final TextView btAddNew;

  @NonNull
  public final TextView tv1;

  private ItemAddNewSymptomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btAddNew, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btAddNew = btAddNew;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNewSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_new_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewSymptomsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If both ids are missing, the message names bt_add_new, because the block is left before tv_1
    // is looked up.
    missingId: {
      id = R.id.bt_add_new;
      TextView btAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btAddNew == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. The lookups do not check this, so any other root
      // type throws a ClassCastException here.
      return new ItemAddNewSymptomsBinding((ConstraintLayout) rootView, btAddNew, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
