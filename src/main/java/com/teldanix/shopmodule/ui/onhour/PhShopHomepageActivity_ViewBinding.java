/*
 * Connects PhShopHomepageActivity to the views in its layout and routes taps on them back to it.
 * The two-argument constructor looks up each view by id under a root view and stores it in the
 * activity's matching field. For each clickable view it also attaches a listener that calls
 * target.onClick(v) between NBSActionInstrumentation enter and exit calls. Each view that gets a
 * listener is also kept in one of this binding's own view fields, because unbind still needs it
 * after the activity's fields are cleared. The binding must be built once the layout exists and
 * released with a single unbind call.
 */
package com.teldanix.shopmodule.ui.onhour;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CartBottomView;
import com.teldanix.shopmodule.widget.CartView;
import com.teldanix.shopmodule.widget.CountDownTextView;
import com.teldanix.shopmodule.widget.CouponMarksView;
import com.teldanix.shopmodule.widget.SearchEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PhShopHomepageActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private PhShopHomepageActivity target;

    /**
     * Holds linear_request_parent so unbind can remove its click listener. Each view field below
     * plays the same role for one clickable view.
     */
    private View view2131755954;

    private View view2131755955;

    private View view2131755961;

    private View view2131755962;

    private View view2131755989;

    private View view2131755990;

    private View view2131755994;

    private View view2131755432;

    /**
     * Uses the window's decor view as the search root. This only works after the activity's
     * content view is set; otherwise the required lookups throw.
     */
    public PhShopHomepageActivity_ViewBinding(PhShopHomepageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains all the listed ids. Every lookup is required, so one
     * missing id, or a view of the wrong type, aborts binding with an exception that names the
     * field from the quoted description.
     */
    public PhShopHomepageActivity_ViewBinding(final PhShopHomepageActivity target, View source) {
        this.target = target;

        View view;
        target.mCartBottomView = Utils.findRequiredViewAsType(source, R.id.cart_bottom, "field 'mCartBottomView'", CartBottomView.class);
        target.mCoordinatorView = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorView'", CoordinatorLayout.class);
        // For a view that is both a field and a click target, the plain view is found first and
        // then cast to the field type. That way the same object gets both the field assignment and
        // the listener.
        view = Utils.findRequiredView(source, R.id.linear_request_parent, "field 'mRequestParentView' and method 'onClick'");
        target.mRequestParentView = Utils.castView(view, R.id.linear_request_parent, "field 'mRequestParentView'", LinearLayout.class);
        view2131755954 = view;
        // DebouncingOnClickListener filters rapid repeat taps before doClick runs. The listener
        // captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter/exit pair brackets the activity's handler so the instrumentation can
                // attribute the click. Exit runs only if onClick returns normally.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Every clickable view here shares target.onClick, so the activity must tell the
                // views apart by v's id.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mAppBarLayoutView = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayoutView'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onClick'");
        target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", SearchEditText.class);
        view2131755955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_coupon, "field 'mCouponImageView' and method 'onClick'");
        target.mCouponImageView = Utils.castView(view, R.id.image_coupon, "field 'mCouponImageView'", ImageView.class);
        view2131755961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mShopImageView = Utils.findRequiredViewAsType(source, R.id.image_shop, "field 'mShopImageView'", ImageView.class);
        target.mShopBusinessView = Utils.findRequiredViewAsType(source, R.id.text_shop_business, "field 'mShopBusinessView'", TextView.class);
        target.mShopNameView = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'mShopNameView'", TextView.class);
        target.mCouponParentView = Utils.findRequiredViewAsType(source, R.id.linear_coupon_parent, "field 'mCouponParentView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.text_coupon, "field 'mCouponView' and method 'onClick'");
        target.mCouponView = Utils.castView(view, R.id.text_coupon, "field 'mCouponView'", TextView.class);
        view2131755962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCouponRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'mCouponRecyclerView'", RecyclerView.class);
        target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.text_count_down, "field 'mCountDownView'", CountDownTextView.class);
        target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'mCategoryRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.text_filter_sale, "field 'mFilterSaleView' and method 'onClick'");
        target.mFilterSaleView = Utils.castView(view, R.id.text_filter_sale, "field 'mFilterSaleView'", TextView.class);
        view2131755989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_filter_price, "field 'mFilterPriceView' and method 'onClick'");
        target.mFilterPriceView = Utils.castView(view, R.id.text_filter_price, "field 'mFilterPriceView'", TextView.class);
        view2131755990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'mProductRecyclerView'", RecyclerView.class);
        // No type is checked for empty_layout; the field receives whatever view has that id.
        target.mNoDataView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mNoDataView'");
        target.mCartView = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCartView'", CartView.class);
        target.mShopClosedView = Utils.findRequiredViewAsType(source, R.id.text_shop_closed, "field 'mShopClosedView'", TextView.class);
        target.couponMarksView = Utils.findRequiredViewAsType(source, R.id.cmv_marks, "field 'couponMarksView'", CouponMarksView.class);
        // button_finish and text_an_hour get no field on the activity; they are bound only to
        // route taps to onClick. Their view fields in this binding are therefore the only
        // references kept to them here.
        view = Utils.findRequiredView(source, R.id.button_finish, "method 'onClick'");
        view2131755432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_an_hour, "method 'onClick'");
        view2131755994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Releases the binding. It clears the target reference first, so a second call finds null and
     * throws IllegalStateException rather than touching views again.
     */
    @Override
    public void unbind() {
        PhShopHomepageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each activity field lets the views be released even if the activity object lives
        // on.
        target.mCartBottomView = null;
        target.mCoordinatorView = null;
        target.mRequestParentView = null;
        target.mAppBarLayoutView = null;
        target.mSearchView = null;
        target.mCouponImageView = null;
        target.mShopImageView = null;
        target.mShopBusinessView = null;
        target.mShopNameView = null;
        target.mCouponParentView = null;
        target.mCouponView = null;
        target.mCouponRecyclerView = null;
        target.mCountDownView = null;
        target.mCategoryRecyclerView = null;
        target.mFilterSaleView = null;
        target.mFilterPriceView = null;
        target.mProductRecyclerView = null;
        target.mNoDataView = null;
        target.mCartView = null;
        target.mShopClosedView = null;
        target.couponMarksView = null;

        // Removing each listener breaks the link from the view to the anonymous listener and,
        // through it, to target. The order of these pairs does not matter. Each view field is
        // still non-null here because the null check above lets only the first unbind reach this
        // point.
        view2131755954.setOnClickListener(null);
        view2131755954 = null;
        view2131755955.setOnClickListener(null);
        view2131755955 = null;
        view2131755961.setOnClickListener(null);
        view2131755961 = null;
        view2131755962.setOnClickListener(null);
        view2131755962 = null;
        view2131755989.setOnClickListener(null);
        view2131755989 = null;
        view2131755990.setOnClickListener(null);
        view2131755990 = null;
        view2131755432.setOnClickListener(null);
        view2131755432 = null;
        view2131755994.setOnClickListener(null);
        view2131755994 = null;
    }
}
