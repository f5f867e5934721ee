/*
 * Binds the item_health_state layout, whose root view is itself a TrackStateView. With no children
 * to look up, the root is both what getRoot() returns and the tsvState field.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.widget.TrackStateView;

public final class ItemHealthStateBinding implements ViewBinding {
  @NonNull
  private final TrackStateView rootView;

  @NonNull
  public final TrackStateView tsvState;

  private ItemHealthStateBinding(@NonNull TrackStateView rootView, @NonNull TrackStateView tsvState) {
    this.rootView = rootView;
    this.tsvState = tsvState;
  }

  @Override
  @NonNull
  public TrackStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_health_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthStateBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the ID lookups used by the other bindings, so a null
    // root fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. tsvState and rootView end up as the
    // same object.
    TrackStateView tsvState = (TrackStateView) rootView;

    return new ItemHealthStateBinding((TrackStateView) rootView, tsvState);
  }
}
