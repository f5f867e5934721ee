/*
 * Binds MemberPurchaseProductActivity to its layout: looks up each required view by id, casts it
 * and stores it in the activity's package-private fields. Six of the views also get click
 * listeners that forward to target.onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package com.teldanix.shopmodule.ui.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CartView;
import com.teldanix.shopmodule.widget.EmptyView;
import com.teldanix.shopmodule.widget.SearchEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberPurchaseProductActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MemberPurchaseProductActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View viewSearch;
    private View viewFilterComprehensive;
    private View viewFilterSale;
    private View viewFilterPrice;
    private View viewButtonFinish;
    private View viewButtonGotoCart;

    public MemberPurchaseProductActivity_ViewBinding(MemberPurchaseProductActivity target) {
        // With only an activity, lookups start from the window's decor view, so every id is
        // searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MemberPurchaseProductActivity_ViewBinding(final MemberPurchaseProductActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // without this view fails at bind time and not at first use.
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onViewClicked'");
        target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", SearchEditText.class);
        viewSearch = view;
        // The debouncing listener suppresses rapid repeated clicks before doClick runs. Every
        // bound view routes to the same onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the click handler, so the instrumentation
                // measures the time spent in onViewClicked.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The cart, refresh layout, list, shop-closed text and empty view are bound without
        // listeners.
        target.mCartView = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCartView'", CartView.class);
        view = Utils.findRequiredView(source, R.id.text_filter_comprehensive, "field 'mFilterComprehensiveView' and method 'onViewClicked'");
        target.mFilterComprehensiveView = Utils.castView(view, R.id.text_filter_comprehensive, "field 'mFilterComprehensiveView'", TextView.class);
        viewFilterComprehensive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_filter_sale, "field 'mFilterSaleView' and method 'onViewClicked'");
        target.mFilterSaleView = Utils.castView(view, R.id.text_filter_sale, "field 'mFilterSaleView'", TextView.class);
        viewFilterSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_filter_price, "field 'mFilterPriceView' and method 'onViewClicked'");
        target.mFilterPriceView = Utils.castView(view, R.id.text_filter_price, "field 'mFilterPriceView'", TextView.class);
        viewFilterPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
        target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mProductRecyclerView'", RecyclerView.class);
        target.mShopClosedView = Utils.findRequiredViewAsType(source, R.id.text_shop_closed, "field 'mShopClosedView'", TextView.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyView.class);
        // The finish and go-to-cart buttons have no field in the activity; only their click
        // listener is wired.
        view = Utils.findRequiredView(source, R.id.button_finish, "method 'onViewClicked'");
        viewButtonFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_goto_cart, "method 'onViewClicked'");
        viewButtonGotoCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        MemberPurchaseProductActivity target = this.target;
        // A second call throws IllegalStateException because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mCartView = null;
        target.mFilterComprehensiveView = null;
        target.mFilterSaleView = null;
        target.mFilterPriceView = null;
        target.mRefreshView = null;
        target.mProductRecyclerView = null;
        target.mShopClosedView = null;
        target.empty_layout = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity after unbinding.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewFilterComprehensive.setOnClickListener(null);
        viewFilterComprehensive = null;
        viewFilterSale.setOnClickListener(null);
        viewFilterSale = null;
        viewFilterPrice.setOnClickListener(null);
        viewFilterPrice = null;
        viewButtonFinish.setOnClickListener(null);
        viewButtonFinish = null;
        viewButtonGotoCart.setOnClickListener(null);
        viewButtonGotoCart = null;
    }
}
