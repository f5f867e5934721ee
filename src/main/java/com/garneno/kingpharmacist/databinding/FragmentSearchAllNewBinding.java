/*
 * Holds typed references into the fragment_search_all_new layout: a LinearLayout root with a
 * RelativeLayout and a RecyclerView inside it. The inflate overloads create the tree and pass it
 * to bind, which finds the two children, throws if either is missing and builds the binding
 * through the private constructor.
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

public final class FragmentSearchAllNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView mainRecycle;

  /**
   * Private; bind is the only caller and has already verified both children.
   */
  private FragmentSearchAllNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView mainRecycle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.mainRecycle = mainRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies only layout params; the root is added to parent in
    // the next step only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_all_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that when a lookup returns null and breaks out, id still
    // holds the failed ID. For example, a missing RecyclerView leaves id at main_recycle.
    missingId: {
      // Read from com.jk.personal.R, while main_recycle below comes from this module's R.
      id = com.jk.personal.R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.main_recycle;
      RecyclerView mainRecycle = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws if the inflated root is of a different view type.
      return new FragmentSearchAllNewBinding((LinearLayout) rootView, emptyLayout, mainRecycle);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
