/*
 * Wraps the search_more_view layout, exposing its RelativeLayout root and two TextViews, tvMore
 * and tvTitle. inflate builds the tree and passes it to bind. bind finds each child by ID in a
 * fixed order and stops at the first one missing.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchMoreViewBinding implements ViewBinding {
  @NotNull
  private final RelativeLayout rootView;

  @NotNull
  public final TextView tvMore;

  @NotNull
  public final TextView tvTitle;

  private SearchMoreViewBinding(@NotNull RelativeLayout rootView, @NotNull TextView tvMore,
      @NotNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static SearchMoreViewBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SearchMoreViewBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The view is attached afterwards if attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.search_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static SearchMoreViewBinding bind(@NotNull View rootView) {
    // id always holds the ID of the lookup in progress. When a lookup fails, the labeled block is
    // left and the message names that exact view. For example, if tvMore is found but the title is
    // not, the message names tv_title.
    int id;
    missingId: {
      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Unlike tvMore, this ID is taken from com.jk.personal.R.
      id = com.jk.personal.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SearchMoreViewBinding((RelativeLayout) rootView, tvMore, tvTitle);
    }
    // This point is reached only through a break, after id was set to the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
