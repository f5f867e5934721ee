/*
 * Binds a third-party login to a phone number, checked by a code sent to that phone. onCreate
 * reads the login identifiers from the Intent and wires the inputs, so it must run before any
 * other method; each send-code click validates the number and starts a ReceiveVerifyCodeTask. On
 * success that task stores the returned sid and starts a TimeCount, which locks the send button
 * and keeps the phone and remaining time in SettingsManager. submit() then sends openId, phone,
 * code, loginType, unionId and sid in a QuickLoginBindAccountTask, and the isBindMobile flag of
 * the reply picks between ChangeBindWxActivity and the home screen.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeVO;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

/**
 * 补充绑定账号
 */
public class AccountBindingActivity extends BaseActivity {

    /**
     * Intent extra keys this screen reads in onCreate; callers must supply a non-empty
     * PARAM_OPENID or the screen closes at once.
     */
    public static final String PARAM_OPENID = "PARAM_OPENID";
    public static final String PARAM_LOGINTYPE = "PARAM_LOGINTYPE";
    public static final String PARAM_UNIONID = "PARAM_UNIONID";
    private Button submitButton;
    private String openId;
    /**
     * Holds -1 when the Intent carries no PARAM_LOGINTYPE; it is passed on unchanged to the bind
     * task and to ChangeBindWxActivity.
     */
    private int loginType;
    private Button sendMobileCodeButton;
    private EditText mobileEt, mobileCodeEt;
    /**
     * Written only by refreshLoginBtnStatus; submit and the click handlers read the EditTexts
     * again into locals instead.
     */
    private String mobile, mobileCode;
    private String unionId;
    /**
     * Set from the reply of either send-code request and sent with the bind request; stays null
     * until a code request succeeds with non-null data.
     */
    private String sid;
    /**
     * The countdown now running, if any; each successful send replaces the reference, and submit
     * cancels and clears it after a bind.
     */
    private TimeCount timeCount;
    private TextView tv_send_voice;
    //语音验证码是否可以点击
    private boolean canCallVoice = true;
    /**
     * Two views swapped by a voice countdown: the first shows while no call is pending, the second
     * while one is.
     */
    private View ll_non_call,tv_calling;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding);

        setTitle("快捷登陆");
        openId = getIntent().getStringExtra(PARAM_OPENID);
        loginType = getIntent().getIntExtra(PARAM_LOGINTYPE, -1);
        unionId = getIntent().getStringExtra(PARAM_UNIONID);
        // With no openId nothing can be bound, so the screen finishes without finding views or
        // attaching listeners.
        if (TextUtils.isEmpty(openId)) {
            finish();
        } else {
            mobileEt = (EditText) findViewById(R.id.phone);
            mobileCodeEt = (EditText) findViewById(R.id.verify_code);
            // Both inputs share one watcher, so any edit to either field re-checks whether submit
            // may be enabled.
            mobileCodeEt.addTextChangedListener(editWatch);
            mobileEt.addTextChangedListener(editWatch);
            submitButton = (Button) findViewById(R.id.submit);
            tv_send_voice = (TextView) findViewById(R.id.tv_send_voice);
            ll_non_call = findViewById(R.id.ll_non_call);
            tv_calling = findViewById(R.id.tv_calling);
            sendMobileCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
            sendMobileCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String mobile = mobileEt.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        Toaster.showShort(AccountBindingActivity.this, "请填写手机号码");
                    } else if (mobile.length() != 11) {
                        Toaster.showShort(AccountBindingActivity.this, "请填写正确的手机号码,手机号码为11位数字");
                    } else {
                        sendMoblieCode(mobile);
                    }
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    submit();
                }
            });

            tv_send_voice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String mobile = mobileEt.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        Toaster.showShort(AccountBindingActivity.this, "请填写手机号码");
                    } else if (mobile.length() != 11) {
                        Toaster.showShort(AccountBindingActivity.this, "请填写正确的手机号码,手机号码为11位数字");
                    } else {
                        // canCallVoice is false while a countdown from either an SMS or a voice
                        // request is running.
                        if (!canCallVoice) {
                            Toaster.showShort(AccountBindingActivity.this, "短信正在发送中，请耐心等待");
                        } else {
                            sendVoiceCode(mobile);
                        }
                    }

                }
            });


        }


    }


    /**
     * Checks phone and code again on the device, then sends the bind request; the reply decides
     * the next screen, and any failure leaves the user here with a toast.
     */
    public void submit() {
        String moblie = mobileEt.getText().toString();
        String mobileCode = mobileCodeEt.getText().toString();
        if (TextUtils.isEmpty(moblie)) {
            Toaster.showShort(this, "请填写用户名");
        } else if (moblie.length() != 11) {
            Toaster.showShort(this, "请填写正确的手机号码,手机号码为11位数字");
        } else if (TextUtils.isEmpty(mobileCode)) {
            Toaster.showShort(this, "请填写验证码");
        } else {
            new QuickLoginBindAccountTask(this, openId,
                    moblie, mobileCode, loginType,unionId,sid) {
                @Override
                protected void onSuccess(ObjectResult<Account> accountObjectResult) throws Exception {
                    super.onSuccess(accountObjectResult);
                    // A null data object in an ok reply counts as a failed bind, not a success.
                    if (accountObjectResult != null && accountObjectResult.ok()) {
                        if (accountObjectResult.getData() != null) {
                            // 1 means the phone number already belongs to an account, so the user
                            // goes to the screen that offers to move the binding; any other value
                            // goes straight home.
                            if (accountObjectResult.getData().getIsBindMobile() == 1) {
                                //代表有这个手机号码，需要前往更换界面
                                Intent intent = new Intent(AccountBindingActivity.this, ChangeBindWxActivity.class);
                                // These keys must match the ones ChangeBindWxActivity reads in its
                                // onCreate.
                                intent.putExtra("PARAM_UNIONID", AccountBindingActivity.this.unionId);
                                intent.putExtra("PARAM_USERNAME", accountObjectResult.getData().getUsername());
                                intent.putExtra("PARAM_MOBILE", accountObjectResult.getData().getMobile());
                                intent.putExtra("PARAM_LOGINTYPE", AccountBindingActivity.this.loginType);
                                intent.putExtra("PARAM_NICKNAME", accountObjectResult.getData().getName());
                                startActivity(intent);
                            } else {
                                RedirectUtils.redirectToHome(AccountBindingActivity.this);
                            }
                            // Stops any running countdown and clears the saved countdown state
                            // after a bind, whichever screen comes next.
                            if (timeCount != null) {
                                timeCount.cancel();
                                // cancel() alone stops the ticks without running onFinish, so
                                // onFinish is called by hand to restore the send button and clear
                                // the stored countdown state.
                                timeCount.onFinish();
                                timeCount = null;
                            }
                            // Cleared here as well because no timer exists when no code was sent
                            // in this screen instance.
                            SettingsManager.setMobileCode("");
                            SettingsManager.setPhone("");
                        } else {
                            Toaster.showShort(AccountBindingActivity.this, "绑定失败");
                        }
                    } else {
                        // Without a server message the failure is shown as a wrong code.
                        if (accountObjectResult != null && accountObjectResult.getMsg() != null) {
                            Toaster.showShort(AccountBindingActivity.this, accountObjectResult.getMsg());
                        } else {
                            Toaster.showShort(AccountBindingActivity.this, "验证码错误,请重新填写");
                        }
                    }

                }
            }.start();
        }
    }

    /**
     * 发送手机短信验证码
     *
     * @param mobile 用户手机号码
     */
    public void sendMoblieCode(final String mobile) {
        // The only difference from the voice request is the number passed here (13 against 26) and
        // how the reply is handled.
        new ReceiveVerifyCodeTask(this, mobile, 13) {
            @Override
            protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    if (result.getStatus() == 0) {
                        Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        // Here the countdown starts on status 0 even when the reply has no data,
                        // in which case sid keeps its old value.
                        timeCount = new TimeCount(60000, 1000, mobile, false);
                        timeCount.start();
                        if (result.getData()!=null){
                            System.out.println(result.getData().getSid());
                            AccountBindingActivity.this.sid = result.getData().getSid();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.start();
    }

    /**
     * 语音验证码
     *
     * @param mobile 用户手机号码
     */
    private void sendVoiceCode(final String mobile) {
        // Same request as sendMoblieCode but with 26 as the number; the countdown it starts runs
        // in voice mode.
        new ReceiveVerifyCodeTask(this, mobile, 26) {
            @Override
            protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    if (result.getStatus() == 0) {
                        Toast.makeText(AccountBindingActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        if (result.getData()!=null){
                            System.out.println(result.getData().getSid());
                            AccountBindingActivity.this.sid = result.getData().getSid();
                            // Here the countdown starts only when the reply carries data, right
                            // after sid is stored.
                            timeCount = new TimeCount(60000, 1000, mobile, true);
                            timeCount.start();
                        }

                    } else {
                        Toast.makeText(AccountBindingActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.start();
    }

    /**
     * 倒记时类"Timer"
     */
    class TimeCount extends CountDownTimer {
        private boolean clickVoice;

        /**
         * This form leaves clickVoice false and does not store a phone in SettingsManager.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public TimeCount(long millisInFuture, long countDownInterval,
                         String mobile, boolean clickVoice) {
            super(millisInFuture, countDownInterval);
            this.clickVoice = clickVoice;
            // The phone is stored when the timer is built, before start(), and is cleared again in
            // onFinish.
            SettingsManager.setPhone(mobile);
        }

        @Override
        public void onFinish() {
            sendMobileCodeButton.setText("发送验证码");
            sendMobileCodeButton.setClickable(true);
            sendMobileCodeButton.setTextColor(Color.parseColor("#ffffff"));
            // Re-checks the submit button, because the inputs may have changed while the countdown
            // ran.
            refreshLoginBtnStatus();
            SettingsManager.setMobileCode("");
            SettingsManager.setPhone("");
            // The clickVoice flag written by onTick is not reset here; only the code and phone
            // values are cleared.
            canCallVoice = true;
            if (clickVoice) {
                ll_non_call.setVisibility(View.VISIBLE);
                tv_calling.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendMobileCodeButton.setClickable(false);
            sendMobileCodeButton.setTextColor(Color.parseColor("#9fcff1"));
            // Whole seconds left by integer division, e.g. 42300 ms left shows as "42秒".
            sendMobileCodeButton.setText(millisUntilFinished / 1000 + "秒");
            // The remaining milliseconds are kept as text, e.g. "42300", and replaced on every
            // tick about once a second.
            SettingsManager.setMobileCode(String.valueOf(millisUntilFinished));
            SettingsManager.setClickVoice(clickVoice);
            canCallVoice = false;
            if (clickVoice) {
                ll_non_call.setVisibility(View.GONE);
                tv_calling.setVisibility(View.VISIBLE);
            }
        }
    }

    private TextWatcher editWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshLoginBtnStatus();
        }
    };

    /**
     * Changes the submit button only when the phone has exactly 11 characters: disabled with pale
     * text if the code is empty, enabled otherwise. For any other phone length the button keeps
     * its previous state.
     */
    private void refreshLoginBtnStatus() {
        mobile = mobileEt.getText().toString();
        mobileCode = mobileCodeEt.getText().toString();
        if (!TextUtils.isEmpty(mobile) && mobile.length() ==11){
            if (TextUtils.isEmpty(mobileCode)) {
                submitButton.setTextColor(Color.parseColor("#9fcff1"));
                submitButton.setEnabled(false);
            } else {
                submitButton.setTextColor(Color.parseColor("#ffffff"));
                submitButton.setEnabled(true);
            }
        }
    }
}
