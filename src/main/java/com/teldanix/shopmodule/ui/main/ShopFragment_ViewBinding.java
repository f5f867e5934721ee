/*
 * Connects ShopFragment to its inflated layout: the constructor looks up each required view by id
 * and assigns it to the fragment's field. For iv_scan, ll_search, iv_cart and iv_service it
 * installs a debouncing click listener that calls target.onViewClicked inside instrumentation
 * enter and exit calls. The four clickable views are kept so unbind can detach their listeners.
 * unbind clears everything and works only once.
 */
package com.teldanix.shopmodule.ui.main;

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

import com.teldanix.shopmodule.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this and fails.
   */
  private ShopFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View ivScanView;

  private View llSearchView;

  private View ivCartView;

  private View ivServiceView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    // findRequiredView throws, naming the field, when the layout lacks the id.
    target.v_root = Utils.findRequiredView(source, R.id.v_root, "field 'v_root'");
    target.v_list_cover = Utils.findRequiredView(source, R.id.v_list_cover, "field 'v_list_cover'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    ivScanView = view;
    // The debouncing listener drops further clicks until the current one's frame has passed, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit bracket the handler so the click is recorded around onViewClicked.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'iv_cart' and method 'onViewClicked'");
    target.iv_cart = Utils.castView(view, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    ivCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // iv_service has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
    ivServiceView = view;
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
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // Unbinding twice is a programming error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_root = null;
    target.v_list_cover = null;
    target.iv_scan = null;
    target.ll_search = null;
    target.tv_search = null;
    target.rv_list = null;
    target.smartRefreshLayout = null;
    target.iv_cart = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer keep
    // it alive.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivCartView.setOnClickListener(null);
    ivCartView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
  }
}
