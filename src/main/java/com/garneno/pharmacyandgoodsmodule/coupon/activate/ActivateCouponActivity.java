/*
 * Screen where the user types a code and submits it to activate a coupon, built on the shared
 * BaseActivity hooks. The submit click records a tracking event, then either passes the text to
 * ActivateCouponPresenter or shows a toast if the field is empty. On a successful request the
 * presenter calls back into showActSuccessDialog, which offers a jump to the user's coupon list.
 * onDestroy releases the presenter and drops the reference, so the presenter must not be used
 * after that.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.activate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.StringUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 激活优惠码
 */

public class ActivateCouponActivity extends BaseActivity implements ActivateCouponContract.View{

    private EditText et_activate;
    private Button btn_submit;
    private ActivateCouponPresenter iPresenter;

    @Override
    protected void initData() throws NullPointerException {
        // Sets the inherited tag to this screen's fixed value.
        tag = "200071";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_activate_coupon;
    }

    @Override
    protected void initView() {
        //统一标题配置
        initTitle(2, R.string.title_ActivateCouponActivity, new titleClick(){

            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {

            }
        });
        et_activate = (EditText) findViewById(R.id.et_activate);
        StringUtils.formatEdittext(et_activate, 20);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so clicks go to the onClick override below.
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        iPresenter = new ActivateCouponPresenter(this);
        // startToloadData is empty in ActivateCouponPresenter, so nothing is loaded when the
        // screen opens.
        iPresenter.startToloadData();
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views before the submit button is checked.
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            if(ZhugeUtils.getInstance() != null){
                ZhugeUtils.getInstance().eventTrack("点击确定激活",null,null);
            }
            // TextUtils.isEmpty only tests length, so input made only of spaces still goes to the
            // server.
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
        // Called from onDestroy; the presenter is nulled afterwards, so a second call would throw.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    /**
     * 激活成功dialog
     */
    public void showActSuccessDialog(){
        // Hides the keyboard before the dialog appears.
        KeyBoardUtils.hideSoftInput(this);
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_act_success))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_rect_radius)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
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
                // Router.invoke returns an Object, which is cast to the Intent for the coupon list
                // route.
                startActivity((Intent) Router.invoke(getViewSelf(), "melralia://jzt.jump.com/myCoupon"));
            }
        });

        dialogPlus.show();
    }

}
