/*
 * Shows a dialog-style screen that confirms the self-pickup time. It reads begin and end from the
 * launching intent and formats them into the message. It finishes with RESULT_OK when confirmed,
 * or with no result set when cancelled.
 */
package com.garneno.ordermodule.prepareorder;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.ordermodule.R;

public class GetSelfDialogActivity extends BaseActivity {
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvContent;
    private String begin;
    private String end;

    @Override
    protected void create() {
        super.create();
        // Hides the window title so only the dialog layout shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initData() throws NullPointerException {
        // begin and end are the two arguments passed to the pickup-time string resource in
        // initView.
        begin = getIntent().getStringExtra("begin");
        end = getIntent().getStringExtra("end");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.dialog_get_self;
    }

    @Override
    protected void initView() {
        tvCancel = ((TextView) findViewById(R.id.tv_cancel));
        tvSure = ((TextView) findViewById(R.id.tv_sure));
        tvContent = ((TextView) findViewById(R.id.tv_content));
        tvContent.setText(getResources().getString(R.string.prepare_order_get_self_time, begin, end));
    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no setResult call, the caller receives the default RESULT_CANCELED.
                finish();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is the only signal the caller gets that the pickup time was accepted.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }
}
