/*
 * Binds a GoodsListWithO2OFragment to its layout. The constructor finds each required view under
 * source and assigns it to the fragment. The three sort text views get debounced click listeners,
 * and all of them call the fragment's onViewClicked. unbind reverses this once by nulling the
 * fragment's fields and detaching those listeners.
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

public class GoodsListWithO2OFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private GoodsListWithO2OFragment target;

  /**
   * Held only so unbind can detach the listener; there are three such fields, one per clickable
   * view.
   */
  private View view7f090335;

  private View view7f090336;

  private View view7f09033b;

  /**
   * The layout under source must hold every id looked up here. A missing view, or one of the wrong
   * class, throws with the quoted field name in its message.
   */
  public GoodsListWithO2OFragment_ViewBinding(final GoodsListWithO2OFragment target, View source) {
    this.target = target;

    View view;
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'mNoDataView'", LinearLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyView.class);
    target.ll_020 = Utils.findRequiredViewAsType(source, R.id.ll_020, "field 'll_020'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rv_list'", RecyclerView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    // Stored as a plain View, so only its presence is checked, not its type.
    target.rl_sort = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort'");
    view = Utils.findRequiredView(source, R.id.tv_by_syn, "field 'tv_by_syn' and method 'onViewClicked'");
    target.tv_by_syn = Utils.castView(view, R.id.tv_by_syn, "field 'tv_by_syn'", TextView.class);
    view7f090335 = view;
    // Clicks arriving too quickly after a handled one are dropped. Each accepted click passes the
    // clicked view to onViewClicked, which must branch on its id because all three buttons share
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  public void unbind() {
    // Reading target into a local lets this.target be nulled first, so a repeat call hits the
    // check below and throws instead of nulling fields twice.
    GoodsListWithO2OFragment target = this.target;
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

    // Detaching each listener releases the fragment reference it captured, so these views no
    // longer hold the fragment after unbind.
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
  }
}
