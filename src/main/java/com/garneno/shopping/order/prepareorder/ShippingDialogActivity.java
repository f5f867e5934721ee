/*
 * A title-less activity shown as a shipping notice, with the "time" extra placed into a string
 * resource. Sure returns RESULT_OK and Cancel just finishes, so the caller learns the user's
 * choice from the result code.
 */
package com.garneno.shopping.order.prepareorder;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;

public class ShippingDialogActivity extends BaseActivity {


    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;

    private String time;

    @Override
    protected void create() {
        super.create();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initData() throws NullPointerException {
        // If the extra is missing, time is null and the formatted notice shows "null".
        time = getIntent().getStringExtra("time");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.dialog_shipping_notice;
    }

    @Override
    protected void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);

        tvContent.setText(getResources().getString(R.string.prepare_order_shipping_notice, time));
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result as RESULT_CANCELED for the caller.
                finish();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
