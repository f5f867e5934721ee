/*
 * Registers a new account by phone number, SMS verification code, password and an optional invite
 * code. Text watchers enable the submit button only while phone, password and code are filled.
 * Clicks are routed through one handler, which validates input before starting the code-request or
 * register task. A successful code request stores a session id in sid and starts a 60-second
 * TimeCount that locks the send button and saves the remaining milliseconds and phone in
 * SettingsManager. onResume uses those saved values to rebuild the countdown.
 */
package com.garneno.kingpharmacist.ui.account;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeVO;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ClearEditText;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText phone;
    private ClearEditText password_edit;
    private EditText verifyCode;
    private EditText promoCode;
    private Button btnSendVerifyCode;
    private Button registerBtn;
    private ImageView show_password;
    private ImageView show_password1;
    private TextView member_agreement_policy;
    private TextView member_privacy_policy;

    /**
     * Shared by the phone, password and code fields, so any edit to them re-evaluates the submit
     * button.
     */
    private TextWatcher editWather = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            refreshLoginBtnStatus();
        }

    };

    /**
     * Enables submit only when all three fields are non-empty; the promo code is not checked, so
     * it is optional. Length and format rules are enforced later, in onClick.
     */
    private void refreshLoginBtnStatus() {
        String mobile = phone.getText().toString();
        String password = password_edit.getText().toString();
        String verifycode = verifyCode.getText().toString();
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty((password)) && !TextUtils.isEmpty(verifycode)) {
            registerBtn.setEnabled(true);
        } else {
            registerBtn.setEnabled(false);
        }
    }

    /**
     * These hold the field values captured on the latest click, so they reflect the input at
     * submit time.
     */
    private String mobile;
    private String mobileCode;
    private String password;
    private String inviteCode;
    /**
     * Session id from the last successful verification-code response; it is passed to RegisterTask
     * and is null until a code request returns data.
     */
    private String sid;
    /**
     * At most one countdown is referenced here; every place that assigns it cancels the previous
     * timer first, so two timers never update the button at once.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        phone = (ClearEditText) findViewById(R.id.phone);
        password_edit = (ClearEditText) findViewById(R.id.password);
        verifyCode = (EditText) findViewById(R.id.verify_code);
        promoCode = (EditText) findViewById(R.id.promo_code);
        btnSendVerifyCode = (Button) findViewById(R.id.btn_send_verify_code);
        registerBtn = (Button) findViewById(R.id.submit);

        show_password = (ImageView) findViewById(R.id.show_password);
        show_password1 = (ImageView) findViewById(R.id.show_password1);

        member_agreement_policy = (TextView) findViewById(R.id.member_agreement_policy);
        member_privacy_policy = (TextView) findViewById(R.id.member_privacy_policy);

        phone.addTextChangedListener(editWather);
        password_edit.addTextChangedListener(editWather);
        verifyCode.addTextChangedListener(editWather);

        btnSendVerifyCode.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        show_password.setOnClickListener(this);
        show_password1.setOnClickListener(this);
        member_agreement_policy.setOnClickListener(this);
        member_privacy_policy.setOnClickListener(this);
        setTitle("注册");
        restoreActionBar(false);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // A non-empty saved code value means a countdown was still running when it was last saved.
        // In that case the phone field is refilled and the timer resumes from the saved remaining
        // time.
        if (!"".equalsIgnoreCase(SettingsManager.getMoibleCode()) && !"".equalsIgnoreCase(SettingsManager.getPhone())) {
            phone.setText(SettingsManager.getPhone());
            if (timeCount != null) timeCount.cancel();
            // The saved value is the remaining time in milliseconds. For example, "42000" restarts
            // a 42-second countdown that ticks once per second. The three-argument constructor
            // writes the phone back to SettingsManager.
            timeCount = new TimeCount(Long.valueOf(SettingsManager.getMoibleCode()), 1000, SettingsManager.getPhone());
            timeCount.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.submit:

                mobile = phone.getText().toString();
                mobileCode = verifyCode.getText().toString();
                password = password_edit.getText().toString();
                inviteCode = promoCode.getText().toString();

                // Each failed check shows a toast and breaks out of the switch, so no request is
                // sent. Checks run in order: phone empty, phone length, password empty, code
                // empty.
                if (TextUtils.isEmpty(mobile)) {
                    Toaster.showShort(this, "请填写用户名");
                    break;
                }
                // Only the length is checked, not whether the characters are digits, so any
                // 11-character input passes.
                if (mobile.length() != 11) {
                    Toaster.showShort(this, "请填写正确的手机号码,手机号码为11位数字");
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    Toaster.showShort(this, "请填写密码");
                    break;
                }

                if (TextUtils.isEmpty(mobileCode)) {
                    Toaster.showShort(this, "请填写验证码");
                    break;
                }


                // A password is accepted if it has at least 6 characters and is not made only of
                // digits. "abc123" passes. "123456" fails the all-digit regex, and "ab12" fails on
                // length.
                if (password.length() >= 6 && !Pattern.compile("^(\\d)*$").matcher(password).matches()) {
                    submitRegister(mobile, mobileCode, password, inviteCode);
                } else {
                    Toaster.showShort(this, "您的密码过于简单，请更改为6位以上字母加数字的复杂密码");
                }
                break;

            case R.id.btn_send_verify_code:
                mobile = phone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Toaster.showShort(this, "请填写手机号码");
                    break;
                }
                // Applies the same 11-character rule as submit before any code is requested.
                if (mobile.length() != 11) {
                    Toaster.showShort(this, "请填写正确的手机号码,手机号码为11位数字");
                    break;
                }
                sendVerifyCode(mobile);
                break;

            // Tapping show_password1 shows the password as plain text and swaps it for the
            // show_password icon. show_password reverses both changes.
            case R.id.show_password1:
                ViewUtils.setGone(show_password1, true);
                ViewUtils.setGone(show_password, false);
                password_edit.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
                // Moves the cursor back to the end of the text after the transformation method
                // changes.
                password_edit.setSelection(password_edit.getText().length());
                break;

            case R.id.show_password:
                ViewUtils.setGone(show_password, true);
                ViewUtils.setGone(show_password1, false);
                password_edit.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
                password_edit.setSelection(password_edit.getText().length());
                break;

            case R.id.member_agreement_policy:
                startActivity(new Intent(this, com.garneno.kingpharmacist.ui.login.MemberRegAgreementActivity.class));
                break;

            case R.id.member_privacy_policy:
                startActivity(new Intent(this, com.garneno.kingpharmacist.ui.login.PrivacyProtectPolicyActicity.class));
                break;
        }
    }


    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Counts down for the given total time, calling onTick at each interval. The
         * three-argument version also saves the phone so the countdown can be resumed later.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        public TimeCount(long millisInFuture, long countDownInterval, String mobile) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            SettingsManager.setPhone(mobile);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the send button and clears the saved code and phone, so onResume will not
            // restart a finished countdown.
            btnSendVerifyCode.setText("发送验证码");
            btnSendVerifyCode.setClickable(true);
            btnSendVerifyCode.setBackgroundResource(R.drawable.bbuton_success_rounded);
            SettingsManager.setMobileCode("");
            SettingsManager.setPhone("");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // While ticking, the button cannot be clicked and is greyed out.
            btnSendVerifyCode.setClickable(false);
            btnSendVerifyCode.setBackgroundColor(Color.parseColor("#a0a0a0"));

            // Whole seconds are shown by integer division; for example, 59500 ms displays as 59.
            btnSendVerifyCode.setText(millisUntilFinished / 1000 + "秒");
            // Saves the remaining milliseconds on every tick; onResume reads this to continue the
            // countdown.
            SettingsManager.setMobileCode(millisUntilFinished + "");
        }
    }

    private void sendVerifyCode(final String mobile) {
        new ReceiveVerifyCodeTask(this, mobile, 1) {

            @Override
            protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    // Only status 0 starts the countdown and keeps the sid. Any other status just
                    // shows the server message, and a null result is ignored.
                    if (result.getStatus() == 0) {
                        Toast.makeText(RegisterActivity.this.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        if (RegisterActivity.this.timeCount != null) RegisterActivity.this.timeCount.cancel();
                        // Runs for 60000 ms with a 1000 ms interval, so the button stays locked
                        // for about 60 ticks.
                        RegisterActivity.this.timeCount = new TimeCount(60000, 1000, mobile);//构造CountDownTimer对象
                        RegisterActivity.this.timeCount.start();//开始计时

                        // sid is replaced only when data is present; otherwise it keeps its
                        // earlier value, which is null if no request has succeeded.
                        if (result.getData() != null) {
                            RegisterActivity.this.sid = result.getData().getSid();
                        }

                    } else {
                        Toast.makeText(RegisterActivity.this.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.start();
    }


    private void submitRegister(final String mobile, final String mobileCode, final String password, final String inviteCode) {
        // Sends the sid from the last successful code request together with the form values.
        new RegisterTask(this, mobile, mobileCode, password, inviteCode, sid) {

            @Override
            protected void onSuccess(ObjectResult<Account> result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    if (result.getStatus() == 0) {
                        Toast.makeText(RegisterActivity.this.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        Account account = result.getData();
                        // Stores the password as entered on the returned account before
                        // AccountManager saves it, then opens MainActivity.
                        account.setOrginPassword(password);
                        AccountManager.getInstance().saveAccountInfo(account);
                        redirectToHomeActivity();
                    } else {
                        Toast.makeText(RegisterActivity.this.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.start();
    }

    private void redirectToHomeActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so its callbacks stop touching this activity's views. The last saved
        // remaining time stays in SettingsManager for onResume.
        if (timeCount != null) timeCount.cancel();
        super.onDestroy();
    }
}
