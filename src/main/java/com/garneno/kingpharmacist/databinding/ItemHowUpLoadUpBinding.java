/*
 * Binds the item_how_up_load_up layout, whose root is a FrameLayout with no bound children. The
 * root field and getRoot() both return that same FrameLayout.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garneno.kingpharmacist.R;

public final class ItemHowUpLoadUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  private ItemHowUpLoadUpBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHowUpLoadUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHowUpLoadUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added here, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_how_up_load_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHowUpLoadUpBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is rootView. There are no
    // ID lookups that could fail instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout root = (FrameLayout) rootView;

    return new ItemHowUpLoadUpBinding((FrameLayout) rootView, root);
  }
}
