/*
 * Binds the fragment_follow_list layout: a RelativeLayout root with a SmartRefreshLayout and a
 * RecyclerView, exposed as final fields. Inflating goes through inflate and then bind. bind throws
 * if either child is missing, so the fields of a returned instance are never null.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFollowListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout pfFollow;

  @NonNull
  public final RecyclerView recycler;

  private FragmentFollowListBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout pfFollow, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.pfFollow = pfFollow;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back; attaching is done separately and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up when a break leaves the labelled block.
    int id;
    missingId: {
      id = R.id.pf_follow;
      SmartRefreshLayout pfFollow = ViewBindings.findChildViewById(rootView, R.id.pf_follow);
      if (pfFollow == null) {
        break missingId;
      }

      // Taken from com.jk.personal.R, so the layout must carry that library's recycler id.
      id = com.jk.personal.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, com.jk.personal.R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      // Only the root is cast; a root that is not a RelativeLayout throws a ClassCastException
      // here.
      return new FragmentFollowListBinding((RelativeLayout) rootView, pfFollow, recycler);
    }
    // getResourceName turns the int id into its full name for the message, and the failure is an
    // exception rather than a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
