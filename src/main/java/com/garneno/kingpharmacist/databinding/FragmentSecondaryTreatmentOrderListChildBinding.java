/*
 * Wraps the fragment_secondary_treatment_order_list_child layout in a typed object: a
 * RelativeLayout root holding a RecyclerView, a SmartRefreshLayout and a RequestView. inflate
 * creates the view tree and passes it to bind. bind looks up the three children in order, throws
 * on the first missing one and otherwise builds the instance through the private constructor. The
 * recycler and refresh IDs come from com.jk.personal.R and the request ID from this module's R.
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

public final class FragmentSecondaryTreatmentOrderListChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A SmartRefreshLayout, the pull-to-refresh container from that library, found by the refresh
   * ID.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RequestView request;

  /**
   * Private, so an instance only exists after bind has found all three views.
   */
  private FragmentSecondaryTreatmentOrderListChildBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentSecondaryTreatmentOrderListChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondaryTreatmentOrderListChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only shapes the layout params; attaching to parent is a
    // separate step, taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_secondary_treatment_order_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondaryTreatmentOrderListChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups stop at the first null result, and id then holds the failed ID. For example, if
    // recycler is found but refresh is not, request is never searched and the message names
    // refresh.
    missingId: {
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

      // Unlike recycler and refresh above, this ID comes from this module's R rather than
      // com.jk.personal.R.
      id = R.id.request;
      RequestView request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root is of another
      // type.
      return new FragmentSecondaryTreatmentOrderListChildBinding((RelativeLayout) rootView, recycler,
          refresh, request);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
