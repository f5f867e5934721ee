/*
 * Binds the fragment_search_goods_list layout, a FrameLayout root holding a LinearLayout and a
 * RecyclerView, so callers get both as typed fields. Control always goes through bind, whether it
 * is reached from inflate or called directly on a view that already exists. bind checks that both
 * children exist before it builds the instance.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class FragmentSearchGoodsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, so a binding can only exist with both children already found by bind.
   */
  private FragmentSearchGoodsListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent serves only for layout params, and attaching is
    // done next when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGoodsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both lookups use IDs from com.jk.personal.R. id is set before each one, so when llEmpty is
    // found but rvList is not, the break leaves id at rv_list and the message names it.
    missingId: {
      id = com.jk.personal.R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new FragmentSearchGoodsListBinding((FrameLayout) rootView, llEmpty, rvList);
    }
    // Resolves the failed ID to its resource name so the exception points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
