/*
 * Binds the fragment_main2_category layout: a CoordinatorLayout root with an ImageButton, an
 * AppBarLayout, two RecyclerViews and a SearchEditText. bind resolves those five children in
 * declaration order, drawing ids from both this app's R class and the com.jk.personal R class. It
 * constructs the binding once all five are found. The inflate overloads just inflate the layout
 * and delegate to bind.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldanix.shopmodule.widget.SearchEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.garneno.kingpharmacist.R;

public final class FragmentMain2CategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton buttonFinish;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvPrimary;

  @NonNull
  public final SearchEditText search;

  private FragmentMain2CategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton buttonFinish, @NonNull AppBarLayout mAppBarLayout,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvPrimary,
      @NonNull SearchEditText search) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.mAppBarLayout = mAppBarLayout;
    this.rvItems = rvItems;
    this.rvPrimary = rvPrimary;
    this.search = search;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain2CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain2CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the call returns the new root. When attachToParent is set, the
    // root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main2_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain2CategoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.buttonFinish;
      ImageButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      // mAppBarLayout and search take their ids from the com.jk.personal R class. The match is
      // made on the integer id, not on the class it came from.
      id = com.jk.personal.R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_primary;
      RecyclerView rvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (rvPrimary == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.search;
      SearchEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentMain2CategoryBinding((CoordinatorLayout) rootView, buttonFinish,
          mAppBarLayout, rvItems, rvPrimary, search);
    }
    // Runs only after a break, and id names the earliest failing lookup. For example, if
    // buttonFinish and mAppBarLayout were found but rv_items was not, id holds rv_items and the
    // loop never reaches rv_primary or search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
