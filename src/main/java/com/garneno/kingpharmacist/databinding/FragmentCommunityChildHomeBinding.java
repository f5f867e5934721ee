/*
 * Wraps the fragment_community_child_home layout in typed final fields: a ConstraintLayout root
 * holding a CoordinatorLayout, an app bar, a collapsing toolbar, a refresh layout, a RecyclerView,
 * and several image and text views. Callers either inflate the layout through inflate, which hands
 * the new root to bind, or pass an existing root straight to bind. bind looks up each required
 * child by id and either returns a fully populated instance or throws, so every public field is
 * non-null once an instance exists. Some ids come from com.jk.personal.R rather than the app's own
 * R class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.widget.social.ResizableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCommunityChildHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clRoot, because bind casts the one root view for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id like the other fields: it is the root view itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ResizableImageView ivImageView;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout rlSelectTab;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvUpdateValue;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentCommunityChildHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivChannel, @NonNull ResizableImageView ivImageView,
      @NonNull AppBarLayout mAppBarLayout, @NonNull RecyclerView mRecyclerView,
      @NonNull RelativeLayout rlSelectTab, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvUpdateValue) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.coordinatorLayout = coordinatorLayout;
    this.ivChannel = ivChannel;
    this.ivImageView = ivImageView;
    this.mAppBarLayout = mAppBarLayout;
    this.mRecyclerView = mRecyclerView;
    this.rlSelectTab = rlSelectTab;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvUpdateValue = tvUpdateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityChildHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityChildHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false so the root, not the parent, is returned, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_community_child_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityChildHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break out of the labelled block it still holds the
    // id of the view that was not found.
    int id;
    missingId: {
      // The root is cast rather than looked up; a root that is not a ConstraintLayout fails here
      // with a ClassCastException instead of the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.coordinatorLayout;
      // findChildViewById returns null when no view with this id sits below the root, and every
      // such null jumps to the error path.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.coordinatorLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, R.id.iv_channel);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_imageView;
      ResizableImageView ivImageView = ViewBindings.findChildViewById(rootView, R.id.iv_imageView);
      if (ivImageView == null) {
        break missingId;
      }

      // These ids belong to com.jk.personal.R, so the layout must use the ids defined there for
      // the app bar, the list and the refresh layout.
      id = com.jk.personal.R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, com.jk.personal.R.id.mAppBarLayout);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, com.jk.personal.R.id.mRecyclerView);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_selectTab;
      RelativeLayout rlSelectTab = ViewBindings.findChildViewById(rootView, R.id.rl_selectTab);
      if (rlSelectTab == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, com.jk.personal.R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_updateValue;
      TextView tvUpdateValue = ViewBindings.findChildViewById(rootView, R.id.tv_updateValue);
      if (tvUpdateValue == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded.
      return new FragmentCommunityChildHomeBinding((ConstraintLayout) rootView, clRoot,
          coordinatorLayout, ivChannel, ivImageView, mAppBarLayout, mRecyclerView, rlSelectTab,
          smartRefreshLayout, toolbarLayout, tvUpdateValue);
    }
    // Lookups run in field order and stop at the first miss, so only that id is reported. For
    // example, if both iv_channel and tv_updateValue are absent, id still holds R.id.iv_channel
    // and the message names it in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
