/*
 * Binds the tablayout_item_c_h layout: a ConstraintLayout root with a tab-count view and a
 * tab-name TextView. inflate creates the tree, and bind resolves both children by ID in order.
 * bind returns the binding only when both exist and throws a NullPointerException otherwise.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declarations for ViewBinding class for layout tablayout_item_c_h.xml.
 */
public final class TablayoutItemCHBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying tv_tabCount is accepted without a cast
   * failure.
   */
  @NotNull
  public final View tvTabCount;

  @NotNull
  public final TextView tvTabName;

  private TablayoutItemCHBinding(@NotNull ConstraintLayout rootView, @NotNull View tvTabCount,
      @NotNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabCount = tvTabCount;
    this.tvTabName = tvTabName;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TablayoutItemCHBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TablayoutItemCHBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; addView below attaches on request
    // and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.tablayout_item_c_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TablayoutItemCHBinding bind(@NotNull View rootView) {
    // Each lookup first stores its ID in id, so the exception after the block can name whichever
    // view was missing. If tv_tabCount is absent, tv_tabName is never searched.
    int id;
    missingId: {
      id = R.id.tv_tabCount;
      View tvTabCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCount == null) {
        break missingId;
      }

      id = R.id.tv_tabName;
      // The result is assigned to a TextView, so a view with this ID of another type fails with
      // ClassCastException rather than the missing-view error.
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new TablayoutItemCHBinding((ConstraintLayout) rootView, tvTabCount, tvTabName);
    }
    // The ID is turned into its resource name so the message identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
