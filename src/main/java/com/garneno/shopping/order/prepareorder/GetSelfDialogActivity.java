/*
 * Shows a dialog-style screen asking the user to confirm picking up the order in the store, with
 * text built from the "begin" and "end" intent extras. Sure returns RESULT_OK to the caller before
 * closing, while Cancel closes without setting a result, so the caller sees Android's default
 * cancelled result.
 */
package com.garneno.shopping.order.prepareorder;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;

public class GetSelfDialogActivity extends BaseActivity{

    private String begin;
    private String end;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvContent;

    @Override
    protected void create() {
        super.create();
        // Android accepts requestWindowFeature only before content is added to the window, so this
        // call must stay ahead of the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() throws NullPointerException {
        begin = getIntent().getStringExtra("begin");
        end = getIntent().getStringExtra("end");
    }


    @Override
    protected int setContentLayout() {
        return R.layout.dialog_get_self;
    }

    @Override
    protected void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        tvContent = findViewById(R.id.tv_content);
        // The begin and end extras fill the two format arguments of the string resource, in that
        // order.
        tvContent.setText(getResources().getString(R.string.prepare_order_get_self_time, begin, end));
    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
