/*
 * Gives typed access to the fragment_report layout: a RelativeLayout root with a LinearLayout and
 * a RecyclerView below it. Inflation and binding are split, so the inflate overloads only create
 * the view tree and then pass it to bind. bind looks up both children, fails fast if either is
 * absent and returns the only kind of instance the private constructor allows.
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

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentReportNoLayout;

  @NonNull
  public final RecyclerView fragmentReportRecycle;

  /**
   * Reached only from bind, so the fields are set once and stay final for the life of the binding.
   */
  private FragmentReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentReportNoLayout, @NonNull RecyclerView fragmentReportRecycle) {
    this.rootView = rootView;
    this.fragmentReportNoLayout = fragmentReportNoLayout;
    this.fragmentReportRecycle = fragmentReportRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attachToRoot false so the root gets layout params
    // that match it; adding to the parent is a separate, optional step.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order and stop at the first miss. id always holds the ID of the
    // lookup that failed, e.g. fragment_report_no_layout if the LinearLayout is absent, and then
    // the RecyclerView is never searched.
    missingId: {
      id = R.id.fragment_report_no_layout;
      LinearLayout fragmentReportNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReportNoLayout == null) {
        break missingId;
      }

      id = R.id.fragment_report_recycle;
      RecyclerView fragmentReportRecycle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReportRecycle == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout fails at run time if the layout root is of another
      // type.
      return new FragmentReportBinding((RelativeLayout) rootView, fragmentReportNoLayout,
          fragmentReportRecycle);
    }
    // Builds the message from the resource name rather than the raw int, so the missing view can
    // be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
