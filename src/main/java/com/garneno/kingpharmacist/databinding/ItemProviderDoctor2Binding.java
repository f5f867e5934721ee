/*
 * Binds the item_provider_doctor2 layout: a ConstraintLayout root containing a HomeItemMoreView
 * and a RecyclerView named mRecyclerView. Both inflate overloads end in bind, which finds
 * homeItemMoreView first and mRecyclerView second, then wraps the root and the two views. A
 * missing child stops the search and raises a NullPointerException carrying that child's resource
 * name. The fields and steps match the item_provider_doctor binding; the two differ only in the
 * layout inflated.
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

public final class ItemProviderDoctor2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeItemMoreView homeItemMoreView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private ItemProviderDoctor2Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemProviderDoctor2Binding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument form with a null parent leaves the root detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderDoctor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_provider_doctor2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderDoctor2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result is typed by the assignment, so a view with this ID of another class fails with
      // ClassCastException rather than the missing-view error.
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

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ItemProviderDoctor2Binding((ConstraintLayout) rootView, homeItemMoreView,
          mRecyclerView);
    }
    // Example: homeItemMoreView is found but mRecyclerView is not, so id still holds the
    // mRecyclerView ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
