/*
 * Gives typed access to the views of the item_health_daily_symptom layout: a state image, three
 * text views for state, time and title, and a top line view, all under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds each child by ID once, so callers read the public fields instead
 * of searching the tree again.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemHealthDailySymptomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSymptomState;

  @NonNull
  public final TextView tvSymptomState;

  @NonNull
  public final TextView tvSymptomTime;

  @NonNull
  public final TextView tvSymptomTitle;

  @NonNull
  public final View vTopLine;

  private ItemHealthDailySymptomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSymptomState, @NonNull TextView tvSymptomState,
      @NonNull TextView tvSymptomTime, @NonNull TextView tvSymptomTitle,
      @NonNull View vTopLine) {
    this.rootView = rootView;
    this.ivSymptomState = ivSymptomState;
    this.tvSymptomState = tvSymptomState;
    this.tvSymptomTime = tvSymptomTime;
    this.tvSymptomTitle = tvSymptomTitle;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthDailySymptomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and carries no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthDailySymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can give the root layout
    // params suited to that parent without adding it. Adding happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_health_daily_symptom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthDailySymptomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so after a break it still holds the ID that was not found.
    // Only the first missing view, in the order checked, gets reported.
    missingId: {
      id = R.id.ivSymptomState;
      ImageView ivSymptomState = ViewBindings.findChildViewById(rootView, id);
      if (ivSymptomState == null) {
        break missingId;
      }

      id = R.id.tvSymptomState;
      TextView tvSymptomState = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptomState == null) {
        break missingId;
      }

      id = R.id.tvSymptomTime;
      TextView tvSymptomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptomTime == null) {
        break missingId;
      }

      id = R.id.tvSymptomTitle;
      TextView tvSymptomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptomTitle == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // Reached only once all five children are found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemHealthDailySymptomBinding((ConstraintLayout) rootView, ivSymptomState,
          tvSymptomState, tvSymptomTime, tvSymptomTitle, vTopLine);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so the message names,
    // for example, id/tvSymptomTime instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
