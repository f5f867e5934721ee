/*
 * Screen where the user types an activation code and submits it. The presenter sends the code and,
 * on success, calls back into showActSuccessDialog, which offers to open the user's coupon list.
 * The presenter is created in initPresenter and released in onDestroy, so every presenter call in
 * between relies on that order.
 */
package com.garneno.couponmodule.activate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garneno.basemodule.BaseActivity;
import com.garneno.couponmodule.R;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.StringUtils;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.lang.ref.WeakReference;

public class ActivateCouponActivity extends BaseActivity implements ActivateCouponContract.View{
    private EditText et_activate;
    private Button btn_submit;
    private ActivateCouponPresenter iPresenter;
    @Override
    protected void initData() throws NullPointerException {
        tag = "200071";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_activate_coupon;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_ActivateCouponActivity, new titleClick() {
            @Override
            public void leftClick() {
                ActivateCouponActivity.this.onBackPressed();
            }

            @Override
            public void rightClick(View v) {

            }
        });
        et_activate = (EditText) findViewById(R.id.et_activate);
        StringUtils.formatEdittext(et_activate,20);
        btn_submit = (Button)findViewById(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, and its onClick override dispatches by view id.
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        iPresenter = new ActivateCouponPresenter(this);
        iPresenter.startToloadData();
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first. Only the submit button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            // Empty text shows a toast and sends no request. Whitespace-only text is not empty, so
            // it is sent as typed.
            if (!TextUtils.isEmpty(et_activate.getText().toString())) {
                iPresenter.activateCoupon(et_activate.getText().toString());
            } else {
                ToastUtil.showToast("激活口令不能为空");
            }
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // After this the field is null, so this must run only once per presenter.
        iPresenter.onRelease();
        iPresenter = null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached only after the base teardown has run.
        onRelease();
    }

    /**
     * 领取成功弹窗
     */
    public void showActSuccessDialog() {
        // Hides the keyboard first so it does not stay open over the dialog.
        KeyBoardUtils.hideSoftInput(ActivateCouponActivity.this);
        // A centered dialog that the user can also cancel without pressing either button.
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_act_success))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_rect_radius)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();

        // Cancel only closes the dialog and stays on this screen.
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogPlus.isShowing()){
                    dialogPlus.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogPlus.isShowing()){
                    dialogPlus.dismiss();
                }
                // Confirm closes the dialog, then opens whatever the router returns for the
                // my-coupon URI, cast to an Intent.
                startActivity((Intent) Router.invoke(ActivateCouponActivity.this, "melralia://toMyCoupon"));

            }
        });
        dialogPlus.show();
    }


}
