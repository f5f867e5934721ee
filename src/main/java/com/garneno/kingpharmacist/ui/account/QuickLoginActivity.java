/*
 * Lets a user who arrives with a third-party openId either create a new account or bind an
 * existing one. onCreate reads the PARAM_ extras and closes at once when the openId is empty or no
 * login type was passed. Create runs QuickLoginCreateAccountTask and goes home on success. Bind
 * forwards the openId, login type and unionId to AccountBindingActivity and closes this screen.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

public class QuickLoginActivity extends BaseActivity  implements View.OnClickListener {

    private String openId;
    private int loginType;
    private String nickName;
    private String unionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_login);
        setTitle("登录");

        findViewById(R.id.btn_bind).setOnClickListener(this);
        findViewById(R.id.btn_create).setOnClickListener(this);

        openId = getIntent().getStringExtra("PARAM_OPENID");
        // -1 marks a missing extra; any negative value closes the screen in the check below.
        loginType = getIntent().getIntExtra("PARAM_LOGINTYPE", -1);
        nickName = getIntent().getStringExtra("PARAM_NICKNAME");
        unionId = getIntent().getStringExtra("PARAM_UNIONID");
        if (TextUtils.isEmpty(openId) || loginType < 0) {
            finish();
        } else {
            // A null nickname becomes an empty string, so the create task always receives a
            // non-null nickname.
            if(nickName == null) {
                nickName = "";
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create:
                new QuickLoginCreateAccountTask(this, openId, nickName, loginType,unionId) {

                    @Override
                    protected void onSuccess(ObjectResult<Account> accountObjectResult) throws Exception {
                        super.onSuccess(accountObjectResult);

                        // Success goes to the home screen. A failure shows the server message only
                        // when one exists; with no message, nothing is shown.
                        if (accountObjectResult != null && accountObjectResult.ok()) {
                            RedirectUtils.redirectToHome(QuickLoginActivity.this);
                        } else if (accountObjectResult != null && accountObjectResult.getMsg() != null) {
                            Toaster.showLong(QuickLoginActivity.this, accountObjectResult.getMsg());
                        }
                    }
                }.start();
                break;
            case R.id.btn_bind:
                Intent i = new Intent(this, AccountBindingActivity.class);
                i.putExtra("PARAM_OPENID", openId);
                i.putExtra("PARAM_LOGINTYPE", loginType);
                i.putExtra("PARAM_UNIONID", unionId);
                startActivity(i);
                // Finishing here means going back from the binding screen does not return to this
                // choice.
                finish();
                break;
        }
    }
}
