/*
 * Wraps the search_foot_layout layout, which exposes no child views, only its LinearLayout root.
 * inflate builds the tree, and bind checks the root and casts it.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.garneno.kingpharmacist.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchFootLayoutBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  private SearchFootLayoutBinding(@NotNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static SearchFootLayoutBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SearchFootLayoutBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: parent only supplies layout params, and the addView call
    // below attaches only on request.
    View root = inflater.inflate(R.layout.search_foot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static SearchFootLayoutBinding bind(@NotNull View rootView) {
    // A null root fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any LinearLayout root is accepted, and any other view type
    // fails with ClassCastException.
    return new SearchFootLayoutBinding((LinearLayout) rootView);
  }
}
