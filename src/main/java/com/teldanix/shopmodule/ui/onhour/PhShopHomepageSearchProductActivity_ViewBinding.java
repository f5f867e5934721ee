/*
 * Connects PhShopHomepageSearchProductActivity to the views of its layout, looking up each view by
 * id under a root view and storing it in an activity field. The search box, the three tv_by_
 * labels and button_finish are given listeners that forward taps to target.onViewClicked(v) inside
 * NBSActionInstrumentation enter and exit calls. Views with listeners are also held in this
 * binding's view fields so that unbind can detach them. The binding must be created after the
 * layout is in place and unbound exactly once.
 */
package com.teldanix.shopmodule.ui.onhour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CartBottomView;
import com.teldanix.shopmodule.widget.CartView;
import com.teldanix.shopmodule.widget.EmptyView;
import com.teldanix.shopmodule.widget.SearchEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PhShopHomepageSearchProductActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind detects this and throws.
     */
    private PhShopHomepageSearchProductActivity target;

    /**
     * Keeps the search view so its listener can be removed in unbind. Each view field below plays
     * the same role for one clickable view.
     */
    private View view2131756097;

    private View view2131755389;

    private View view2131755390;

    private View view2131755391;

    private View view2131755432;

    /**
     * Searches the window's decor view, so the content view has to be set first or the required
     * lookups fail.
     */
    public PhShopHomepageSearchProductActivity_ViewBinding(
            PhShopHomepageSearchProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id is required. A missing view, or one that is not of the field's type, throws with
     * the quoted field name in the message.
     */
    public PhShopHomepageSearchProductActivity_ViewBinding(
            final PhShopHomepageSearchProductActivity target, View source) {
        this.target = target;

        View view;
        // rl_sort is stored as a plain View, so any view type with that id is accepted.
        target.rl_sort = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort'");
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onViewClicked'");
        target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", SearchEditText.class);
        view2131756097 = view;
        // The debouncing listener drops quick repeat taps. It holds target, which is why unbind
        // clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All five clickable views share onViewClicked, which has to branch on v's id.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCartView = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCartView'", CartView.class);
        // The three tv_by_ labels are each both a field and a click target. Each view is found,
        // cast, stored on the activity, and kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_by_syn, "field 'mFilterComprehensiveView' and method 'onViewClicked'");
        target.mFilterComprehensiveView = Utils.castView(view, R.id.tv_by_syn, "field 'mFilterComprehensiveView'", TextView.class);
        view2131755389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_by_sales, "field 'mFilterSaleView' and method 'onViewClicked'");
        target.mFilterSaleView = Utils.castView(view, R.id.tv_by_sales, "field 'mFilterSaleView'", TextView.class);
        view2131755390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_by_price, "field 'mFilterPriceView' and method 'onViewClicked'");
        target.mFilterPriceView = Utils.castView(view, R.id.tv_by_price, "field 'mFilterPriceView'", TextView.class);
        view2131755391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mProductRecyclerView'", RecyclerView.class);
        target.mShopClosedView = Utils.findRequiredViewAsType(source, R.id.text_shop_closed, "field 'mShopClosedView'", TextView.class);
        target.mCartBottomView = Utils.findRequiredViewAsType(source, R.id.cart_bottom, "field 'mCartBottomView'", CartBottomView.class);
        // empty_layout is checked against EmptyView, so a different view type under that id stops
        // binding.
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyView.class);
        target.ll_above_cart_view = Utils.findRequiredViewAsType(source, R.id.ll_above_cart_view, "field 'll_above_cart_view'", LinearLayout.class);
        // button_finish has no activity field; it is bound only so taps reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.button_finish, "method 'onViewClicked'");
        view2131755432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Clears target before anything else, so repeated calls throw IllegalStateException instead of
     * dereferencing view fields that are already null.
     */
    @Override
    public void unbind() {
        PhShopHomepageSearchProductActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Activity fields are nulled so the views can be released while the activity object
        // remains.
        target.rl_sort = null;
        target.mSearchView = null;
        target.mCartView = null;
        target.mFilterComprehensiveView = null;
        target.mFilterSaleView = null;
        target.mFilterPriceView = null;
        target.mProductRecyclerView = null;
        target.mShopClosedView = null;
        target.mCartBottomView = null;
        target.empty_layout = null;
        target.ll_above_cart_view = null;

        // Detaching each listener removes the view's reference to target through the anonymous
        // listener.
        view2131756097.setOnClickListener(null);
        view2131756097 = null;
        view2131755389.setOnClickListener(null);
        view2131755389 = null;
        view2131755390.setOnClickListener(null);
        view2131755390 = null;
        view2131755391.setOnClickListener(null);
        view2131755391 = null;
        view2131755432.setOnClickListener(null);
        view2131755432 = null;
    }
}
