/*
 * Binds a GoodsListHasO2OFragment to its inflated layout with ButterKnife. The constructor finds
 * each required view under source and stores it in the fragment. The four sort and filter text
 * views get debounced click listeners, and every one of them calls the fragment's single
 * onViewClicked handler. unbind, callable once, clears those fields and detaches the listeners.
 */
package com.teldanix.shopmodule.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.EmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GoodsListHasO2OFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GoodsListHasO2OFragment target;

  /**
   * Kept only so unbind can remove this view's click listener, as are the three View fields below.
   */
  private View view7f090335;

  private View view7f090336;

  private View view7f09033b;

  private View view7f090334;

  /**
   * A lookup that finds no view with the id, or a view of the wrong class, throws with the quoted
   * field name in its message. So source must contain every id used below.
   */
  public GoodsListHasO2OFragment_ViewBinding(final GoodsListHasO2OFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field, then remembered
    // and given a listener.
    View view;
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'mNoDataView'", LinearLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyView.class);
    target.ll_020 = Utils.findRequiredViewAsType(source, R.id.ll_020, "field 'll_020'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rv_list'", RecyclerView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    // Stored as a plain View, so only its presence is checked.
    target.rl_sort = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort'");
    view = Utils.findRequiredView(source, R.id.tv_by_syn, "field 'tv_by_syn' and method 'onViewClicked'");
    target.tv_by_syn = Utils.castView(view, R.id.tv_by_syn, "field 'tv_by_syn'", TextView.class);
    view7f090335 = view;
    // The debouncing listener drops clicks that arrive too soon after a handled one, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit hooks bracket the handler. p0 is the clicked view,
        // and onViewClicked must check its id to tell the four buttons apart.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_sales, "field 'tv_by_sales' and method 'onViewClicked'");
    target.tv_by_sales = Utils.castView(view, R.id.tv_by_sales, "field 'tv_by_sales'", TextView.class);
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_price, "field 'tv_by_price' and method 'onViewClicked'");
    target.tv_by_price = Utils.castView(view, R.id.tv_by_price, "field 'tv_by_price'", TextView.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_filter, "field 'tv_by_filter' and method 'onViewClicked'");
    target.tv_by_filter = Utils.castView(view, R.id.tv_by_filter, "field 'tv_by_filter'", TextView.class);
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Like rl_sort, this view is only stored and gets no listener.
    target.rl_filter = Utils.findRequiredView(source, R.id.rl_filter, "field 'rl_filter'");
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared at once while the fields below stay
    // reachable.
    GoodsListHasO2OFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataView = null;
    target.empty_layout = null;
    target.ll_020 = null;
    target.rv_list = null;
    target.app_bar = null;
    target.collapsing_toolbar = null;
    target.rl_sort = null;
    target.tv_by_syn = null;
    target.tv_by_sales = null;
    target.tv_by_price = null;
    target.tv_by_filter = null;
    target.rl_filter = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views stop keeping it reachable.
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
  }
}
