/*
 * Shows a fixed screen after an order is cancelled, titled with a fixed text, and reports
 * RESULT_OK to the caller however the user leaves. Leaving by the title bar's left button or by
 * system back both go through onBackPressed, so the result is always set first.
 */
package com.garneno.shopping.order.cancelorder;

import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;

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
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
