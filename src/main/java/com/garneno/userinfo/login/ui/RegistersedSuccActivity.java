/*
 * Registration-success screen whose two buttons only choose a result code for the caller. The
 * continue button returns RESULT_OK and the other button returns 545, and both finish the screen.
 * RegisteredActivity forwards either code to its own caller.
 */
package com.garneno.userinfo.login.ui;

import android.view.View;
import android.widget.Button;

import com.garneno.basemodule.BaseActivity;
import com.garneno.userinfo.R;

public class RegistersedSuccActivity extends BaseActivity {

    private Button btn_continue;
    private Button btn_mian;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200042";

    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_register_succ;
    }

    @Override
    protected void initView() {
        btn_continue = (Button) findViewById(R.id.btn_register_succ_continue);
        btn_mian = (Button) findViewById(R.id.btn_register_succ_main);
        btn_continue.setOnClickListener(this);
        btn_mian.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base-class click handling still applies before the
        // result is chosen.
        super.onClick(v);
        if (v.getId() == R.id.btn_register_succ_continue) {
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.btn_register_succ_main) {
            setResult(545);
            finish();
        }
    }
}
