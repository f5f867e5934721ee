/*
 * Wires InquiryOrderListActivity's views. The constructor looks up each required id in source and
 * assigns the typed views to the activity's fields. It gives the title, empty panel, back image
 * and placeholder one debounced listener each that calls the activity's onClick. It keeps those
 * four clickable views so that unbind can detach their listeners. unbind clears target, so it can
 * run only once.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneno.kingpharmacist.R;

/**
 * Binds the inquiry order list's title, category panel and empty view (the @BindView fields of
 * InquiryOrderListActivity) and sends the back, title, placeholder and empty-view taps to onClick.
 */
public class InquiryOrderListActivity_ViewBinding implements Unbinder {
  private InquiryOrderListActivity target;

  private View imageBackClickView;
  private View textTitleClickView;
  private View viewPlaceholderClickView;
  private View linearEmptyParentClickView;

  @UiThread
  public InquiryOrderListActivity_ViewBinding(InquiryOrderListActivity target) {
    // Looking up from the decor view finds the ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryOrderListActivity_ViewBinding(final InquiryOrderListActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing and names the field and method in the
    // message, so a layout without one of these ids fails here.
    View view = Utils.findRequiredView(source, R.id.text_title, "field 'mTitleView' and method 'onClick'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.mTitleView = Utils.castView(view, R.id.text_title, "field 'mTitleView'", TextView.class);
    textTitleClickView = view;
    // Debounced, so a quick repeat tap is dropped rather than calling onClick twice.
    view.setOnClickListener(click(target));
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mCategoryView = Utils.findRequiredViewAsType(source, R.id.linear_category, "field 'mCategoryView'", LinearLayout.class);
    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'mEmptyImageView'", ImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mEmptyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_empty_parent, "field 'mEmptyParentView' and method 'onClick'");
    target.mEmptyParentView = Utils.castView(view, R.id.linear_empty_parent, "field 'mEmptyParentView'", LinearLayout.class);
    linearEmptyParentClickView = view;
    view.setOnClickListener(click(target));
    // The back image and the placeholder only get clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackClickView = view;
    view.setOnClickListener(click(target));
    view = Utils.findRequiredView(source, R.id.view_placeholder, "method 'onClick'");
    viewPlaceholderClickView = view;
    view.setOnClickListener(click(target));
  }

  /**
   * All four views forward to the same onClick and pass the clicked view through.
   */
  private static DebouncingOnClickListener click(final InquiryOrderListActivity target) {
    return new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    };
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryOrderListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mCategoryView = null;
    target.mEmptyImageView = null;
    target.mEmptyTextView = null;
    target.mEmptyParentView = null;

    // Removing the listeners drops each view's reference to the activity through them.
    textTitleClickView.setOnClickListener(null);
    textTitleClickView = null;
    linearEmptyParentClickView.setOnClickListener(null);
    linearEmptyParentClickView = null;
    imageBackClickView.setOnClickListener(null);
    imageBackClickView = null;
    viewPlaceholderClickView.setOnClickListener(null);
    viewPlaceholderClickView = null;
  }
}
