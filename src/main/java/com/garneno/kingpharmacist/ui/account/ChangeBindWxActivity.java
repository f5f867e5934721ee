/*
 * Offers to move a third-party binding to an account that already owns the phone number, shown
 * after AccountBindingActivity finds the number taken. The extras it reads come from that screen;
 * confirming sends unionId, mobile and loginType through ChangeWxMoblieTask, and on success or
 * "log in now" the user goes home.
 */
package com.garneno.kingpharmacist.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

/**
 * 更换绑定微信
 */
public class ChangeBindWxActivity extends BaseActivity {
    private String mobile;
    private String unionId;
    private int loginType;
    private String name,username;
    private TextView loginNow;
    private TextView nameText, moblieText;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_change_bind_wx);

        setTitle("更换微信绑定");

        // These keys match those AccountBindingActivity sets; a missing PARAM_LOGINTYPE gives -1.
        unionId = getIntent().getStringExtra("PARAM_UNIONID");
        loginType = getIntent().getIntExtra("PARAM_LOGINTYPE", -1);
        name = getIntent().getStringExtra("PARAM_NICKNAME");
        mobile = getIntent().getStringExtra("PARAM_MOBILE");
        username  =  getIntent().getStringExtra("PARAM_USERNAME");
        nameText = (TextView) findViewById(R.id.nick_name);
        moblieText = (TextView) findViewById(R.id.mobile);
        submit = (Button) findViewById(R.id.submit);
        loginNow = (TextView) findViewById(R.id.login_now);
        loginNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectUtils.redirectToHome(ChangeBindWxActivity.this);
            }
        });
        // Falls back to the account username when no nickname was passed.
        nameText.setText(name == null ? username : name);
        moblieText.setText(mobile);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChangeWxMoblieTask(ChangeBindWxActivity.this, unionId, mobile, loginType) {
                    @Override
                    protected void onSuccess(BaseResult baseResult) throws Exception {
                        super.onSuccess(baseResult);
                        // A null reply shows nothing, and the user stays on this screen.
                        if (baseResult != null) {
                            if (baseResult.ok()) {
                                // The server message is toasted after the redirect starts, with
                                // this activity as context.
                                RedirectUtils.redirectToHome(ChangeBindWxActivity.this);
                                Toaster.showShort(ChangeBindWxActivity.this, baseResult.getMsg());
                            } else {
                                Toaster.showShort(ChangeBindWxActivity.this, baseResult.getMsg());
                            }
                        }
                    }
                }.start();
            }
        });
    }


}
