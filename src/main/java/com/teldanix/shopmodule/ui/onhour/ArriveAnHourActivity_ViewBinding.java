/*
 * Binds the views of an ArriveAnHourActivity to its fields and sends clicks on six of those views
 * to the activity's one onViewClicked handler. The two-argument constructor looks up each required
 * id under the given root, casts the view to the field's type and stores it on the target. The
 * one-argument form uses the window's decor view as that root. Each clickable view is also kept in
 * a viewXXX field so that unbind can detach its listener. unbind clears the target's fields and
 * every listener; a second call throws because the target is already null.
 */
package com.teldanix.shopmodule.ui.onhour;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CartView;
import com.teldanix.shopmodule.widget.SearchEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ArriveAnHourActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value is how unbind knows the bindings were already cleared.
     */
    private ArriveAnHourActivity target;

    /**
     * Only the six views that get a click listener are kept here, so that unbind can remove those
     * listeners; views bound only to fields are not stored.
     */
    private View view711;
    private View view713;
    private View view6b9;
    private View view738;
    private View view748;
    private View view731;

    public ArriveAnHourActivity_ViewBinding(ArriveAnHourActivity target) {
        // The decor view covers the whole window, so the activity's layout must already be set, or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ArriveAnHourActivity_ViewBinding(final ArriveAnHourActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source; the quoted text names the
        // field or method in that error.
        target.mBarView = Utils.findRequiredView(source, R.id.view_bar, "field 'mBarView'");
        view = Utils.findRequiredView(source, R.id.button_finish, "field 'mFinishView' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageButton, so the layout type and field
        // type must agree.
        target.mFinishView = Utils.castView(view, R.id.button_finish, "field 'mFinishView'", ImageButton.class);
        view711 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap on any of these views reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the handler so the instrumentation can time the
                // click; keep them paired around target.onViewClicked.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.linear_header, "field 'mHeaderView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_request_parent, "field 'mRequestParentView' and method 'onViewClicked'");
        target.mRequestParentView = Utils.castView(view, R.id.linear_request_parent, "field 'mRequestParentView'", LinearLayout.class);
        view713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_address, "field 'mAddressView' and method 'onViewClicked'");
        target.mAddressView = Utils.castView(view, R.id.text_address, "field 'mAddressView'", TextView.class);
        view6b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onViewClicked'");
        target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", SearchEditText.class);
        view731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCartView = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCartView'", CartView.class);
        target.mShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'mShopRecyclerView'", RecyclerView.class);
        // text_shop and text_update_address have no field on the target; they are looked up only
        // to attach the click listener.
        view = Utils.findRequiredView(source, R.id.text_shop, "method 'onViewClicked'");
        view738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_update_address, "method 'onViewClicked'");
        view748 = view;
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
        // The field is copied and nulled before any clearing, so a repeated unbind sees null and
        // throws instead of clearing twice.
        ArriveAnHourActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the target's fields drops its references to views that belong to the old layout.
        target.mBarView = null;
        target.mFinishView = null;
        target.mHeaderView = null;
        target.mRequestParentView = null;
        target.mAddressView = null;
        target.mSearchView = null;
        target.mCartView = null;
        target.mShopRecyclerView = null;

        // Each listener holds the target, so removing them stops the views from keeping the
        // activity reachable after unbind.
        view711.setOnClickListener(null);
        view711 = null;
        view713.setOnClickListener(null);
        view713 = null;
        view6b9.setOnClickListener(null);
        view6b9 = null;
        view731.setOnClickListener(null);
        view731 = null;
        view738.setOnClickListener(null);
        view738 = null;
        view748.setOnClickListener(null);
        view748 = null;
    }
}
