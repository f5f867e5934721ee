/*
 * Binds an order-list activity's tab strip and pager to its fields, and routes clicks on three
 * views to the activity's one onClick method through debouncing listeners. unbind, allowed once,
 * nulls those fields and detaches the listeners.
 */
package com.teldanix.shopmodule.ui.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View finishClickView;

  private View searchClickView;

  private View afterSaleClickView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups throw IllegalStateException.
   */
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabView'", TabLayout.class);
    target.mPagerView = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPagerView'", ViewPager.class);
    // The finish, search and after-sale views get only listeners and no activity fields; their
    // references are kept here so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.button_finish, "method 'onClick'");
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        // All three listeners call this same onClick, so the activity tells them apart by the view
        // passed in.
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "method 'onClick'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_after_sale, "method 'onClick'");
    afterSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabView = null;
    target.mPagerView = null;

    finishClickView.setOnClickListener(null);
    finishClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    afterSaleClickView.setOnClickListener(null);
    afterSaleClickView = null;
  }
}
