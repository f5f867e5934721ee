/*
 * Shows why an order failed, taking the server's text from the "PARAM_ORDER_FAIL_INFO" extra. The
 * title comes from a string resource, and locating is turned off.
 */
package com.garneno.kingpharmacist.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * The order could not be placed: the server's reason ("PARAM_ORDER_FAIL_INFO").
 */
public class OrderFailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacy_ac_order_fail);
        setIsNeedLocate(false);
        // The reason text is set straight from the extra; if the extra is missing, the text view
        // is left empty.
        setTitle(getString(R.string.legacy_order_fail_title));
        ((TextView) findViewById(R.id.legacy_order_fail_info))
                .setText(getIntent().getStringExtra("PARAM_ORDER_FAIL_INFO"));
    }
}
