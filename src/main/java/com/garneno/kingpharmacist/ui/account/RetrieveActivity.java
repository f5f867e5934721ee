/*
 * Password-reset screen: the user enters a phone number, asks for a code by SMS or voice call,
 * then submits the code with a new password. Code requests go through ReceiveVerifyCodeTask and
 * save the returned sid, which RetrieveTask sends with the reset. A TimeCount countdown locks the
 * send button and blocks voice requests for 60 seconds. On each tick it writes its remaining time
 * and the phone to SettingsManager, so onResume can restart it where it stopped. A successful
 * reset clears those saved values and returns to LoginActivity.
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
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeVO;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ClearEditText;

import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RetrieveActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText phone;
    private ClearEditText password_edit;

    /**
     * Last values read from the fields on a click, before validation.
     */
    private String mobile;
    private String mobileCode;
    private String password;

    private Button retrieveBtn;

    private ImageView show_password;
    private ImageView show_password1;

    private EditText verifyCode;
    private Button btnSendVerifyCode;

    /**
     * Session id from the most recent successful code request; it stays null until one succeeds
     * and is sent with the reset.
     */
    private String sid;

    private TextView tv_send_voice;

    /**
     * Voice-call views: ll_non_call is the idle state and tv_calling the in-call state. TimeCount
     * swaps them only for voice countdowns.
     */
    private View ll_non_call;

    private View tv_calling;

    private Integer type;

    /**
     * Cleared on each countdown tick and set again when the countdown ends, so a voice request is
     * refused while any countdown runs.
     */
    private boolean canCallVoice = true;

    /**
     * At most one countdown runs, because each new one cancels the previous one before starting.
     */
    private TimeCount timeCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_retrieve);

        phone = (ClearEditText) findViewById(R.id.phone);
        password_edit = (ClearEditText) findViewById(R.id.password);

        verifyCode = (EditText) findViewById(R.id.verify_code);
        btnSendVerifyCode = (Button) findViewById(R.id.btn_send_verify_code);

        retrieveBtn = (Button) findViewById(R.id.submit);
        show_password = (ImageView) findViewById(R.id.show_password);
        show_password1 = (ImageView) findViewById(R.id.show_password1);

        tv_send_voice = (TextView) findViewById(R.id.tv_send_voice);
        ll_non_call = findViewById(R.id.ll_non_call);
        tv_calling = findViewById(R.id.tv_calling);

        // All three fields share one watcher, so any edit re-evaluates both buttons. Until the
        // first edit, the buttons keep their state from the layout.
        phone.addTextChangedListener(editWather);
        password_edit.addTextChangedListener(editWather);
        verifyCode.addTextChangedListener(editWather);

        btnSendVerifyCode.setOnClickListener(this);
        tv_send_voice.setOnClickListener(this);
        retrieveBtn.setOnClickListener(this);
        show_password.setOnClickListener(this);
        show_password1.setOnClickListener(this);
        setTitle("忘记密码");
        clearDivider();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SettingsManager holds the remaining milliseconds and the phone of a countdown that was
        // running. When both are non-empty, the countdown is rebuilt from that time with the
        // stored voice flag; for example, a stored "42000" resumes at 42 seconds.
        if (!"".equalsIgnoreCase(SettingsManager.getMoibleCode()) && !"".equalsIgnoreCase(SettingsManager
                .getPhoneRetrieve())) {
            phone.setText(SettingsManager.getPhoneRetrieve());
            // Cancels any countdown still running in this instance, so resuming does not start a
            // second one over it.
            if (timeCount != null) timeCount.cancel();
            timeCount = new TimeCount(Long.valueOf(SettingsManager.getMoibleCode()), 1000,
                    SettingsManager.getPhoneRetrieve(), SettingsManager.getClickVoice());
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
                // Checks run in this order: phone empty, phone length, password, code, then
                // strength. The first failure shows a toast and stops.
                if (TextUtils.isEmpty(mobile)) {
                    Toaster.showShort(RetrieveActivity.this,
                            "请填写用户名");
                    return;
                }
                // Counts characters only, so any 11-character input passes here.
                if (mobile.length() != 11) {
                    Toaster.showShort(RetrieveActivity.this,
                            "请填写正确的手机号码,手机号码为11位数字");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    Toaster.showShort(RetrieveActivity.this, "请填写密码");
                    return;
                }

                if (TextUtils.isEmpty(mobileCode)) {
                    Toaster.showShort(RetrieveActivity.this, "请填写验证码");
                    return;
                }

                // Matches strings made only of digits; used below to reject all-numeric passwords.
                Pattern pattern = Pattern.compile("^(\\d)*$");

                // A password passes with at least 6 characters and at least one non-digit:
                // "123456" is rejected, while "abc123" and "abcdef" pass.
                if (password.length() >= 6 && !pattern.matcher(password).matches()) {
                    submitRetrieve(mobile, mobileCode, password);
                } else {
                    Toaster.showShort(RetrieveActivity.this, "您的密码过于简单，请更改为6位以上字母加数字的复杂密码");
                }
                break;
            case R.id.show_password1:
                ViewUtils.setGone(show_password1, true);
                ViewUtils.setGone(show_password, false);
                // Shows the password as plain text and swaps the toggle icons. setSelection keeps
                // the cursor at the end after the transformation change.
                password_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                password_edit.setSelection(password_edit.getText().length());
                break;
            case R.id.btn_send_verify_code:
                mobile = phone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Toaster.showShort(RetrieveActivity.this, "请填写手机号码");
                    return;
                }
                if (mobile.length() != 11) {
                    Toaster.showShort(RetrieveActivity.this,
                            "请填写正确的手机号码,手机号码为11位数字");
                    return;
                }

                sendVerifyCode(mobile);
                break;
            case R.id.tv_send_voice:
                mobile = phone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Toaster.showShort(RetrieveActivity.this, "请填写手机号码");
                    return;
                }
                if (mobile.length() != 11) {
                    Toaster.showShort(RetrieveActivity.this,
                            "请填写正确的手机号码,手机号码为11位数字");
                    return;
                }
                // Refuses a voice request while a countdown runs, whether SMS or voice started it.
                if (!canCallVoice) {
                    Toaster.showLong(RetrieveActivity.this, "短信正在发送中，请耐心等待");
                    return;
                }
                sendVoiceCode(mobile);
                break;
            case R.id.show_password:
                ViewUtils.setGone(show_password, true);
                ViewUtils.setGone(show_password1, false);
                password_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                password_edit.setSelection(password_edit.getText().length());
                break;
        }
    }

    private void sendVerifyCode(final String mobile) {
        // Type 2 requests the SMS code. The countdown starts on any status-0 reply, even one
        // without data, unlike sendVoiceCode.
        new ReceiveVerifyCodeTask(this, mobile, 2) {

            @Override
            protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> objectResult) throws Exception {
                super.onSuccess(objectResult);
                if (objectResult != null) {
                    if (objectResult.getStatus() == 0) {

                        Toast.makeText(RetrieveActivity.this, objectResult.getMsg(), Toast.LENGTH_SHORT).show();

                        if (timeCount != null) timeCount.cancel();
                        timeCount = new TimeCount(60000, 1000, mobile, false);
                        timeCount.start();

                        if (objectResult.getData() != null) {
                            sid = objectResult.getData().getSid();
                        }
                    } else {

                        Toast.makeText(RetrieveActivity.this, objectResult.getMsg(), Toast.LENGTH_SHORT).show();

                    }

                }
            }
        }.start();

    }

    private void sendVoiceCode(final String mobile) {

        // Type 31 makes ReceiveVerifyCodeTask show the dialing text. The voice countdown, which
        // swaps in tv_calling, starts only when the reply carries data.
        new ReceiveVerifyCodeTask(this, mobile, 31) {

            @Override
            protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> objectResult) throws Exception {
                super.onSuccess(objectResult);
                if (objectResult != null) {
                    if (objectResult.getStatus() == 0) {

                        Toast.makeText(RetrieveActivity.this, objectResult.getMsg(), Toast.LENGTH_SHORT).show();

                        if (objectResult.getData() != null) {
                            sid = objectResult.getData().getSid();

                            if (timeCount != null) timeCount.cancel();
                            timeCount = new TimeCount(60000, 1000, mobile, true);
                            timeCount.start();
                        }
                    } else {

                        Toast.makeText(RetrieveActivity.this, objectResult.getMsg(), Toast.LENGTH_SHORT).show();

                    }

                }
            }
        }.start();

    }


    private void submitRetrieve(final String mobile, final String mobileCode, final String password) {

        // sid is read when the reset is submitted, so it comes from whichever code request
        // succeeded last, or is null if none did.
        new RetrieveTask(this, mobile, mobileCode, password, sid) {

            @Override
            protected void onSuccess(ObjectResult<BaseResult> baseResultObjectResult) throws Exception {
                super.onSuccess(baseResultObjectResult);
                if (baseResultObjectResult != null) {
                    if (baseResultObjectResult.getStatus() == 0) {

                        Toast.makeText(RetrieveActivity.this.getApplicationContext(), baseResultObjectResult.getMsg(),
                                Toast.LENGTH_SHORT).show();
                        // Clearing the saved countdown keeps a later onResume from restoring it.
                        SettingsManager.setMobileCode("");
                        SettingsManager.setPhoneRetrieve("");
                        redirectToHomeActivity();
                    } else {
                        Toast.makeText(RetrieveActivity.this.getApplicationContext(), baseResultObjectResult.getMsg(),
                                Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }.start();
    }

    private void redirectToHomeActivity() {
        // Finishes this screen and opens LoginActivity. CLEAR_TOP with SINGLE_TOP reuses an
        // existing LoginActivity below and drops the activities above it.
        finish();
        Intent i = new Intent(this, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick touches views after destroy. The last saved remaining time
        // stays in SettingsManager for a later onResume.
        if (timeCount != null) timeCount.cancel();
    }

    /**
     * The send button is enabled when the phone field is non-empty; submit needs phone, code and
     * password all non-empty. Disabled buttons get the light text colour.
     */
    private void refreshLoginBtnStatus() {
        String mobile = phone.getText().toString();
        String verifycode = verifyCode.getText().toString();
        String password = password_edit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            btnSendVerifyCode.setTextColor(Color.parseColor("#9fcff1"));
            btnSendVerifyCode.setEnabled(false);
        } else {
            btnSendVerifyCode.setTextColor(Color.parseColor("#ffffff"));
            btnSendVerifyCode.setEnabled(true);
        }

        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verifycode) || TextUtils.isEmpty(password)) {
            retrieveBtn.setTextColor(Color.parseColor("#9fcff1"));
            retrieveBtn.setEnabled(false);
        } else {
            retrieveBtn.setTextColor(Color.parseColor("#ffffff"));
            retrieveBtn.setEnabled(true);
        }
    }

    /**
     * Countdown behind the send button. Each one-second tick shows whole seconds left (for
     * example, 59999 ms shows "59秒") and saves the remaining time, the voice flag and the lock
     * state. Finishing restores the button and clears the saved values.
     */
    class TimeCount extends CountDownTimer {
        private boolean clickVoice;

        /**
         * Leaves clickVoice false and does not save a phone.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public TimeCount(long millisInFuture, long countDownInterval, String phone, boolean clickVoice) {
            super(millisInFuture, countDownInterval);
            this.clickVoice = clickVoice;
            // Saves the phone at construction, before start(), so the stored phone is set even
            // before the first tick.
            SettingsManager.setPhoneRetrieve(phone);
        }

        @Override
        public void onFinish() {
            btnSendVerifyCode.setText("发送验证码");
            // Clickable is restored here; refreshLoginBtnStatus then sets the enabled state from
            // the current phone text.
            btnSendVerifyCode.setClickable(true);
            btnSendVerifyCode.setTextColor(Color.parseColor("#ffffff"));
            refreshLoginBtnStatus();
            SettingsManager.setMobileCode("");
            SettingsManager.setPhoneRetrieve("");
            canCallVoice = true;
            if (clickVoice) {
                ll_non_call.setVisibility(View.VISIBLE);
                tv_calling.setVisibility(View.GONE);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnSendVerifyCode.setClickable(false);
            // The colour is reapplied on each tick because the text watcher can set it back to
            // white during the countdown.
            btnSendVerifyCode.setTextColor(Color.parseColor("#9fcff1"));
            btnSendVerifyCode.setText(millisUntilFinished / 1000 + "秒");
            // onResume restarts from the last tick's value, which can be up to about one second
            // more than actually remained.
            SettingsManager.setMobileCode(String.valueOf(millisUntilFinished));
            SettingsManager.setClickVoice(clickVoice);
            canCallVoice = false;
            if (clickVoice) {
                ll_non_call.setVisibility(View.GONE);
                tv_calling.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Only afterTextChanged acts, re-checking the buttons after each edit.
     */
    private TextWatcher editWather = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshLoginBtnStatus();
        }
    };
}
