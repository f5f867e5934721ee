/*
 * Binds the item_provider_doctor layout, a ConstraintLayout root with a HomeItemMoreView and a
 * RecyclerView called mRecyclerView. Either inflate overload passes the new root to bind. bind
 * fetches both children by ID in turn and returns the holder, or throws a NullPointerException for
 * the first child it cannot find. Apart from the inflated layout, the steps match the doctor2
 * binding.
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

public final class ItemProviderDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeItemMoreView homeItemMoreView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private ItemProviderDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeItemMoreView homeItemMoreView, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.homeItemMoreView = homeItemMoreView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller owns where the returned root is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters; addView performs the attach and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.item_provider_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderDoctorBinding bind(@NonNull View rootView) {
    int id;
    // Setting id just before each lookup keeps the error path accurate: the exception names the
    // child whose search failed.
    missingId: {
      id = R.id.homeItemMoreView;
      HomeItemMoreView homeItemMoreView = ViewBindings.findChildViewById(rootView, id);
      if (homeItemMoreView == null) {
        break missingId;
      }

      // This ID comes from com.jk.personal.R, while homeItemMoreView's comes from the app's R.
      id = com.jk.personal.R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // A non-ConstraintLayout root makes this cast throw ClassCastException.
      return new ItemProviderDoctorBinding((ConstraintLayout) rootView, homeItemMoreView,
          mRecyclerView);
    }
    // Example: when homeItemMoreView is missing, the search ends at once, mRecyclerView is never
    // looked up, and the message names homeItemMoreView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
