/*
 * Static confirmation screen shown after an order is cancelled, titled 取消清单. It loads no data and
 * registers no listeners. Both the title's left button and the system back key go through
 * onBackPressed, so the activity always finishes with RESULT_OK for the screen that started it.
 */
package com.garneno.ordermodule.cancelorder;

import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.ordermodule.R;

public class OrderCancelSuccessActivity extends BaseActivity {


    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_cancel_success;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.default_title, new BaseActivity.titleClick() {

            @Override
            public void leftClick() {
                // Sending this through onBackPressed rather than finish() makes sure RESULT_OK is
                // set here as well.
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
            }
        });
        setTitleText("取消清单");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed() finishes the activity, or the
        // caller would not receive it.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
