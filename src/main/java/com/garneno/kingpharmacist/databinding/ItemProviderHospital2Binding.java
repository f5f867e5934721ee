/*
 * Binds the item_provider_hospital2 layout: a ConstraintLayout root that also serves as the
 * constraintLayout field, plus a HomeItemMoreView and a RecyclerView named mRecyclerView. bind
 * takes the root as constraintLayout without a lookup, then finds homeItemMoreView and
 * mRecyclerView by ID in that order. When a lookup fails, bind throws a NullPointerException
 * naming the ID it was searching for. The steps match the item_provider_hospital binding except
 * for the layout inflated.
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

public final class ItemProviderHospital2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as the private root; getRoot and this field return one object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final HomeItemMoreView homeItemMoreView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private ItemProviderHospital2Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemProviderHospital2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderHospital2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters; the explicit addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_provider_hospital2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderHospital2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the first ID is set.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // From here on, id is set before each search so the error path can name the failing child.
      id = R.id.homeItemMoreView;
      HomeItemMoreView homeItemMoreView = ViewBindings.findChildViewById(rootView, id);
      if (homeItemMoreView == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // rootView and constraintLayout are the same object, passed in both slots.
      return new ItemProviderHospital2Binding((ConstraintLayout) rootView, constraintLayout,
          homeItemMoreView, mRecyclerView);
    }
    // Example: mRecyclerView is missing, id holds its ID, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
