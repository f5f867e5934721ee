/*
 * Binds the item_provider_hospital layout, whose ConstraintLayout root doubles as the
 * constraintLayout field and holds a HomeItemMoreView and a RecyclerView called mRecyclerView.
 * Either inflate overload hands the root to bind. bind takes the root directly as
 * constraintLayout, then searches for the two children in a fixed order. It throws a
 * NullPointerException naming the first one absent. Apart from the layout resource, it matches the
 * hospital2 binding.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.widget.HomeItemMoreView;

public final class ItemProviderHospitalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as the root, so changes made through this field affect the view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final HomeItemMoreView homeItemMoreView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private ItemProviderHospitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull HomeItemMoreView homeItemMoreView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.homeItemMoreView = homeItemMoreView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does that, and a null parent with
    // attachToParent true would throw.
    View root = inflater.inflate(R.layout.item_provider_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderHospitalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taking the root as constraintLayout involves no lookup, so it cannot raise the missing-ID
      // error; a wrong root type fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.homeItemMoreView;
      HomeItemMoreView homeItemMoreView = ViewBindings.findChildViewById(rootView, id);
      if (homeItemMoreView == null) {
        break missingId;
      }

      // A failure at this step leaves id holding the mRecyclerView ID for the message below.
      id = com.jk.personal.R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      return new ItemProviderHospitalBinding((ConstraintLayout) rootView, constraintLayout,
          homeItemMoreView, mRecyclerView);
    }
    // Example: homeItemMoreView is absent, so the search stops before mRecyclerView and the
    // message names homeItemMoreView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
