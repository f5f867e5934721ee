/*
 * A menu screen: tapping tv_bug opens the crash list, and tapping tv_net opens the HTTP request
 * list. The activity is its own click listener; initListener registers it on the two views that
 * initView has found, so it depends on initView having run first.
 */
package com.garneno.basemodule.tools;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.R;

public class MonitorToolAc extends BaseActivity {
    @Override
    protected void initData() throws NullPointerException {

    }
    @Override
    protected int setContentLayout() {
        return R.layout.ac_monitor;
    }

    private TextView tvBug;
    private TextView tvNet;

    @Override
    protected void initView() {

        tvBug = (TextView) findViewById(R.id.tv_bug);
        tvNet = (TextView) findViewById(R.id.tv_net);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {
        tvBug.setOnClickListener(this);
        tvNet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first, and then the routing below.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_bug) {
            startActivity(new Intent(this, ExceptionListAc.class));
        } else if (id == R.id.tv_net) {
            startActivity(new Intent(this, HttpRequestListAc.class));
        }
    }
}
