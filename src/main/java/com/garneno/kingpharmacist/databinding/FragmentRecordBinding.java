/*
 * Wraps an inflated fragment_record layout, a RelativeLayout root holding a LinearLayout and a
 * RecyclerView, in one typed object so callers reach those children without their own lookups.
 * Both inflate overloads end in bind, which finds each child, checks that it exists and builds the
 * instance through the private constructor. bind can also be called on its own for a view tree
 * that was inflated elsewhere.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentRecordNoLayout;

  @NonNull
  public final RecyclerView fragmentRecordRecycle;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the
   * arguments is null.
   */
  private FragmentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentRecordNoLayout, @NonNull RecyclerView fragmentRecordRecycle) {
    this.rootView = rootView;
    this.fragmentRecordNoLayout = fragmentRecordNoLayout;
    this.fragmentRecordRecycle = fragmentRecordRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params for the root;
    // attaching happens in the next step, so both cases share one inflate call.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the view that
    // was not found. For example, if the LinearLayout is found but the RecyclerView is not, the
    // exception names fragment_record_recycle.
    missingId: {
      id = R.id.fragment_record_no_layout;
      LinearLayout fragmentRecordNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecordNoLayout == null) {
        break missingId;
      }

      id = R.id.fragment_record_recycle;
      RecyclerView fragmentRecordRecycle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecordRecycle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when both children are present.
      return new FragmentRecordBinding((RelativeLayout) rootView, fragmentRecordNoLayout,
          fragmentRecordRecycle);
    }
    // getResourceName turns the numeric ID left by the failed step into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
