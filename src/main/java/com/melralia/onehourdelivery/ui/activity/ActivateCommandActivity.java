/*
 * Lets the user type an activation code and hands it to an ActivateCommandPresenter built around
 * this view. A non-empty entry goes to activateCoupon, and an empty one only shows a toast. The
 * presenter reports back through setActivateResult, which turns its code into the activity result
 * and closes the page.
 */
package com.melralia.onehourdelivery.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.ActivateCommandContract;
import com.melralia.onehourdelivery.presenter.ActivateCommandPresenter;
import com.garneno.basemodule.BaseActivity;
import com.garneno.support.utils.ToastUtil;

/**
 * 激活口令页
 */

public class ActivateCommandActivity extends BaseActivity<ActivateCommandContract.View> implements ActivateCommandContract.View {

    private EditText et_activate_text;
    private Button btn_activate;
    private TextView tv_suc_hint;
    /**
     * Created in initPresenter; onClick assumes it already exists when the activate button is
     * pressed.
     */
    private ActivateCommandPresenter presenter;
    private ImageButton iv_back;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_activate_command;
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected void initView() {
        iv_back = (ImageButton) findViewById(R.id.iv_back);
        et_activate_text = (EditText) findViewById(R.id.et_activate_text);
        btn_activate = (Button) findViewById(R.id.btn_activate);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        btn_activate.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new ActivateCommandPresenter(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_activate) {
            // The raw text is checked without trimming, so a string of spaces counts as non-empty
            // and is still sent to the presenter.
            if (!TextUtils.isEmpty(et_activate_text.getText().toString())) {
                presenter.activateCoupon(et_activate_text.getText().toString());
            } else {
                ToastUtil.showToast("激活口令不能为空");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    /**
     * The presenter's int goes unchanged to setResult, so the caller's onActivityResult sees it as
     * resultCode; finish follows at once, so the page never stays open after a result.
     */
    @Override
    public void setActivateResult(int result) {
        setResult(result);
        finish();
    }
}
