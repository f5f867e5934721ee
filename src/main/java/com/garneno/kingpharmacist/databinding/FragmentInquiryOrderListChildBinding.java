/*
 * Binds the fragment_inquiry_order_list_child layout, whose RelativeLayout root holds a
 * RecyclerView, a SmartRefreshLayout and a RequestView. Callers get an instance from inflate or
 * from bind. bind checks the three children in that order and constructs the binding only when
 * every one is present. Otherwise it throws with the missing id's resource name.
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

import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInquiryOrderListChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RequestView request;

  private FragmentInquiryOrderListChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh,
      @NonNull RequestView request) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.request = request;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInquiryOrderListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquiryOrderListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inquiry_order_list_child, parent, false);
    // attachToParent must be false when parent is null, or addView here throws. The root is added
    // after inflation so that inflate still returns the root itself rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquiryOrderListChildBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // recycler and refresh use ids from the com.jk.personal R class, while request uses this
      // app's R. Each is matched by its integer value only.
      id = com.jk.personal.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.request;
      RequestView request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new FragmentInquiryOrderListChildBinding((RelativeLayout) rootView, recycler, refresh,
          request);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
