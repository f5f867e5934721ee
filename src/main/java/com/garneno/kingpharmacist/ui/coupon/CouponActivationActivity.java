/*
 * Activates a coupon from a code typed into a text field. A click on the button checks that the
 * code is not blank and that the user is logged in, then runs ActivationCouponTask. If the user is
 * not logged in, it opens LoginActivity for a result and retries with the saved code once login
 * returns RESULT_OK. A result with status 0 opens a dialog that links to MemberCouponActivity; any
 * other status shows the returned message in a toast.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.utils.ToolString;

/**
 * 优惠券激活页面
 */
public class CouponActivationActivity extends BaseActivity implements View.OnClickListener {
    private EditText coupon_code;
    /**
     * Code from the last valid click, kept so onActivityResult can retry with it after login; null
     * until the first click.
     */
    private String coupon_code_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_coupon);
        Button btn_to_activation = (Button) findViewById(R.id.btn_to_activation);
        coupon_code = (EditText) findViewById(R.id.et_coupon_code);
        btn_to_activation.setOnClickListener(this);
        setTitle("激活优惠券");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_activation:
                coupon_code_ = coupon_code.getText().toString();
                // Blank or null input only shows a toast asking for the code, and no request is
                // made.
                if (ToolString.isNoBlankAndNoNull(coupon_code_)) {
                    if (AccountManager.getInstance().hasLogin()) {
                        toActiviationCoupons(coupon_code_);
                    } else {
                        Intent toLoginIntent = new Intent(CouponActivationActivity.this, LoginActivity.class);
                        // The request code 9539 must match the case in onActivityResult, which
                        // resumes activation after login.
                        startActivityForResult(toLoginIntent, 9539);
                    }

                } else {
                    Toaster.showShort(this, "请输入激活码");
                }
                break;
        }
    }

    //激活优惠券
    public void toActiviationCoupons(String coupon_code) {
        // An anonymous subclass overrides onSuccess to react to the result; super.onSuccess is
        // called first so the base task's own handling still runs.
        new ActivationCouponTask(this,coupon_code) {
            @Override
            protected void onSuccess(BaseResult e) throws Exception {
                super.onSuccess(e);
                // A null result shows nothing at all; status 0 means the coupon was activated.
                if (e != null) {
                    if (e.getStatus() == 0) {  //激活成功
                        showViewByStatus(e.getMsg());
                    } else {
                        Toaster.showLong(CouponActivationActivity.this, e.getMsg());
                    }

                }
            }
        }.start();
    }

    /**
     * 激活不同情况的处理
     */
    public void showViewByStatus(String msg) {
        // Not cancelable, so the user must pick a button; the negative button has no listener and
        // only closes the dialog.
        new AlertDialog.Builder(CouponActivationActivity.this)
                .setMessage(msg)
                .setNegativeButton("留在本页", null)
                .setPositiveButton("去查看优惠券", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(CouponActivationActivity.this, MemberCouponActivity.class));
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled login, ends the flow without activating.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9539: {
                    if (resultCode == Activity.RESULT_OK) {
                        // Reuses the code saved in onClick, not the field's current text.
                        toActiviationCoupons(coupon_code_);
                    }
                    break;
                }
            }
        }
    }
}
