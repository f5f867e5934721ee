/*
 * Hosts the order list screen: it reads a tab index from the launching intent's "PARAM_TYPE"
 * extra, defaulting to 0 for all orders, and puts an OrderListFragment for that index into the
 * base layout's content container.
 */
package com.garneno.kingpharmacist.ui.order;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class OrderListActivity extends BaseActivity {

    /**
     * Tab indices that OrderListFragment switches on; callers pass one of these as "PARAM_TYPE".
     */
    public static final int TYPE_ALL      = 0;
    public static final int TYPE_PAY      = 1;
    public static final int TYPE_PROC     = 2;
    public static final int TYPE_PICKUP   = 3;
    public static final int TYPE_COMMENT  = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);
        int type = getIntent().getIntExtra("PARAM_TYPE", 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, OrderListFragment.newInstance(type)).commit();
        setTitle("我的订单");
    }
}
