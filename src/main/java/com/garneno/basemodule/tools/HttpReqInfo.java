/*
 * Shows the toString() text of one HttpReqBean received as the "httpRequest" parcelable extra, in
 * the tv_info view of the crash-detail layout.
 */
package com.garneno.basemodule.tools;

import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.R;
import com.garneno.support.http.HttpReqBean;

public class HttpReqInfo extends BaseActivity {
    @Override
    protected void initData() throws NullPointerException {
        // Filled here so that initView can render it afterwards; the key matches the one
        // HttpRequestListAc uses.
        hBean = getIntent().getParcelableExtra("httpRequest");

    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_exception_info;
    }

    private HttpReqBean hBean;

    @Override
    protected void initView() {
        TextView content = (TextView) findViewById(R.id.tv_info);
        // setPadding takes pixels, so this is 10px on each side, not 10dp.
        content.setPadding(10,10,10,10);
        content.setText(hBean.toString());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {

    }
}
