/*
 * Security center: shows the account's mobile number masked, or "未绑定" when none is bound, and
 * routes the bind row and the password row by whether a valid number is bound. onResume recomputes
 * hasBind from AccountManager, so returning from a bind screen updates both the label and the
 * routing.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.NumberUtils;

public class SafeCenterActivity extends BaseActivity implements View.OnClickListener {

    private TextView mMobile;

    /**
     * Set only in onResume; it is false until then, and also when the stored number is empty or
     * fails NumberUtils.isPhoneValid.
     */
    private boolean hasBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_safe_center);

        mMobile = (TextView) findViewById(R.id.mobile_num);
        findViewById(R.id.bind_mobile).setOnClickListener(this);
        findViewById(R.id.change_pwd).setOnClickListener(this);
        setTitle("安全中心");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // An unbound account goes to first-time binding and a bound one to rebinding; a
            // password change requires a bound phone, otherwise a long toast asks the user to bind
            // first.
            case R.id.bind_mobile:
                if (!hasBind) {
                    startActivity(new Intent(this, MobileBindActivity.class));
                } else {
                    startActivity(new Intent(this, MobileRebindActivity.class));
                }
                break;
            case R.id.change_pwd:
                if (hasBind) {
                    startActivity(new Intent(this, ChangePasswordActivity.class));
                } else {
                    Toaster.showLong(this,"请先绑定手机");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String mobile = AccountManager.getInstance().getMobile();
        if (TextUtils.isEmpty(mobile) || !NumberUtils.isPhoneValid(mobile)) {
            mMobile.setText("未绑定");
            hasBind = false;
        } else {
            hasBind = true;
            // Keeps the first 3 characters and everything from index 7, so 13812345678 becomes
            // 138****5678; this needs at least 7 characters, which rests on the validity check
            // above.
            String end = mobile.substring(7);
            String start = mobile.substring(0, 3);
            mMobile.setText(start + "****" + end);
        }
    }
}
