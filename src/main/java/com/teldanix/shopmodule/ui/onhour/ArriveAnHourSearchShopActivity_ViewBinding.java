/*
 * Binds the views of ArriveAnHourSearchShopActivity to its fields and sends clicks on the search
 * box, the finish button and the update-address text to the activity's single onClick. The
 * constructor looks up each required view by id under the source root and assigns it to the
 * activity. It keeps a reference to each view that gets a click listener so that unbind can detach
 * the listener again. Each click is wrapped in NBSActionInstrumentation enter and exit calls.
 * unbind clears the activity's fields and may run only once per binding.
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
import com.teldanix.shopmodule.widget.EmptyView;
import com.teldanix.shopmodule.widget.SearchEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArriveAnHourSearchShopActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private ArriveAnHourSearchShopActivity target;

    /**
     * Kept only so unbind can remove the listener; the same applies to the next two fields.
     */
    private View searchView;
    private View buttonFinishView;
    private View textUpdateAddressView;

    public ArriveAnHourSearchShopActivity_ViewBinding(ArriveAnHourSearchShopActivity target) {
        // The decor view is the window root, so ids from the activity's content layout resolve
        // under it only after that content has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ArriveAnHourSearchShopActivity_ViewBinding(ArriveAnHourSearchShopActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this id and is used in the
        // error raised when R.id.search is missing from the layout.
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onClick'");
        target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", SearchEditText.class);
        searchView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The enter and exit calls bracket the activity's handler so that instrumentation
                // sees the time spent inside onClick.
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'mContentView'", LinearLayout.class);
        target.mLocationView = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'mLocationView'", TextView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
        target.mShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mShopRecyclerView'", RecyclerView.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyView.class);
        // This view is bound only for its click listener and is not assigned to any activity
        // field.
        buttonFinishView = Utils.findRequiredView(source, R.id.button_finish, "method 'onClick'");
        buttonFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        textUpdateAddressView = Utils.findRequiredView(source, R.id.text_update_address, "method 'onClick'");
        textUpdateAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ArriveAnHourSearchShopActivity target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mContentView = null;
        target.mLocationView = null;
        target.mRefreshView = null;
        target.mShopRecyclerView = null;
        target.empty_layout = null;

        // Removing the listeners drops each anonymous listener's hold on the activity, so views
        // that outlive it do not keep it in memory.
        searchView.setOnClickListener(null);
        searchView = null;
        buttonFinishView.setOnClickListener(null);
        buttonFinishView = null;
        textUpdateAddressView.setOnClickListener(null);
        textUpdateAddressView = null;
    }
}
