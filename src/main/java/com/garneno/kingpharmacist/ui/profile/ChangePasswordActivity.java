/*
 * Lets a signed-in user set a new login password by receiving a verification code for the
 * account's stored mobile, as an SMS or a voice call, and submitting it with the new password.
 * onCreate masks the number and closes the screen when no valid number is stored. Both kinds of
 * code request start a 60-second TimeCount, which locks the SMS button, blocks voice requests
 * through canCallVoice and writes its progress into SettingsManager. A text watcher keeps submit
 * enabled only while all fields have text. A successful ChangeMobileTask clears the stored values
 * and finishes the screen.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.graphics.Color;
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
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeVO;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.account.ReceiveVerifyCodeTask;
import com.garneno.kingpharmacist.utils.NumberUtils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText mPassword;
    private EditText mVerifyCode;
    private TextView mPhone;
    private TextView mBtnSendVerifyCode,tv_send_voice;
    private ImageView mSwitcher;
    private Button mBtnSubmit;
    /**
     * Toggled by the eye icon; false means the password is masked.
     */
    private boolean passwordVisable;
    private String mobileNum;

    /**
     * Cleared on every countdown tick and set again when the countdown finishes, so voice requests
     * are refused while either an SMS or a voice countdown runs.
     */
    private  boolean canCallVoice=true;
    private View ll_non_call,tv_calling;
    /**
     * Holds only the most recent countdown, which is the one onDestroy cancels.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_change_password);
        mPassword = (EditText) findViewById(R.id.password);
        mSwitcher = (ImageView) findViewById(R.id.password_show_switcher);
        mPhone = (TextView) findViewById(R.id.phone);
        mVerifyCode = (EditText) findViewById(R.id.verify_code);
        mBtnSendVerifyCode = (TextView) findViewById(R.id.btn_send_verify_code);
        tv_send_voice= (TextView) findViewById(R.id.tv_send_voice);
        ll_non_call=findViewById(R.id.ll_non_call);
        tv_calling=findViewById(R.id.tv_calling);
        mPassword.addTextChangedListener(watcher);
        mPhone.addTextChangedListener(watcher);
        mVerifyCode.addTextChangedListener(watcher);
        mSwitcher.setOnClickListener(this);
        mBtnSendVerifyCode.setOnClickListener(this);
        mBtnSubmit = (Button) findViewById(R.id.submit);
        mBtnSubmit.setOnClickListener(this);

        // Stays disabled until the watcher sees text in all three fields; setting the masked
        // number below already fires the watcher, because the watcher was attached first.
        mBtnSubmit.setEnabled(false);
        mobileNum = AccountManager.getInstance().getMobile();
        if (!TextUtils.isEmpty(mobileNum) && NumberUtils.isPhoneValid(mobileNum)) {
            // Keeps the first three characters and everything from the eighth on, so 13800001111
            // shows as 138****1111; a string shorter than seven characters would make substring(7)
            // throw, so this runs only after the checks above pass.
            String mobileNumLast = mobileNum.substring(7);
            String mobileNumFirst = mobileNum.substring(0, 3);
            mPhone.setText("您当前绑定的手机号码是: " + mobileNumFirst + "****" + mobileNumLast);
            setTitle("修改登录密码");
            tv_send_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(canCallVoice) {
                        sendVoiceCode(mobileNum);
                    }else{
                        Toaster.showShort(ChangePasswordActivity.this, "短信正在发送中，请耐心等待");
                    }
                }
            });
        } else {
            // Without a usable stored number no code can be requested, so the screen closes at
            // once.
            finish();
        }
    }

    private void sendVoiceCode( String mobileNum) {
        // The value 32 is passed to the task as given; on status 0 the server message is shown and
        // a voice-mode countdown starts, otherwise only the message is shown.
        ReceiveVerifyCodeTask receiveVerifyCodeTask=new ReceiveVerifyCodeTask(this, mobileNum,32) {
            @Override
            protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> resp) throws Exception {
                super.onSuccess(resp);
                if (resp != null) {
                    if (resp.getStatus() == 0) {
                        Toast.makeText(ChangePasswordActivity.this, resp.getMsg(), Toast.LENGTH_SHORT).show();
                        mTimeCount = new TimeCount(60000, 1000,true);
                        mTimeCount.start();
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, resp.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        };
        receiveVerifyCodeTask.start();

    }


    /**
     * Countdown shared by both code requests; clickVoice decides whether the calling view replaces
     * the voice link while it runs.
     */
    class TimeCount extends CountDownTimer {
        private boolean clickVoice;
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        public TimeCount(long millisInFuture, long countDownInterval,boolean clickVoice) {
            super(millisInFuture, countDownInterval);
            this.clickVoice=clickVoice;
        }

        @Override
        public void onFinish() {
            // Restores the SMS button, clears the stored remaining time and allows voice requests
            // again.
            mBtnSendVerifyCode.setText("发送验证码");
            mBtnSendVerifyCode.setClickable(true);
            mBtnSendVerifyCode.setTextColor(Color.parseColor("#ffffff"));
            SettingsManager.setMobileCode("");
            canCallVoice=true;
            if(clickVoice) {
                ll_non_call.setVisibility(View.VISIBLE);
                tv_calling.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnSendVerifyCode.setClickable(false);
            mBtnSendVerifyCode.setTextColor(Color.parseColor("#9fcff1"));
            // Integer division drops the fraction, so a tick with 45500 ms left shows 45秒.
            mBtnSendVerifyCode.setText(millisUntilFinished / 1000 + "秒");
            // Stores the remaining milliseconds as text on every tick, along with which mode
            // started the countdown.
            SettingsManager.setMobileCode(String.valueOf(millisUntilFinished));
            SettingsManager.setClickVoice(clickVoice);
            canCallVoice=false;
            if(clickVoice) {
                ll_non_call.setVisibility(View.GONE);
                tv_calling.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks no longer change this activity's views after it is
        // destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is checked here; the phone, code and password rules are applied on
            // click.
            if (!TextUtils.isEmpty(mPhone.getText().toString())
                    && !TextUtils.isEmpty(mVerifyCode.getText().toString())
                    && !TextUtils.isEmpty(mPassword.getText().toString())) {
                mBtnSubmit.setEnabled(true);
            } else {
                mBtnSubmit.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                String mobileCode = mVerifyCode.getText().toString();
                String password = mPassword.getText().toString();
                // The checks run in this order and stop at the first failure, each with its own
                // toast.
                if (!NumberUtils.isPhoneValid(mobileNum)) {
                    Toaster.showLong(this, "手机号码错误");
                } else if (TextUtils.isEmpty(mobileCode)) {
                    Toaster.showLong(this, "请输入验证码");
                } else if (!NumberUtils.isPasswordValid(password)) {
                    Toaster.showLong(this, "您的密码过于简单，请更改为6位以上字母加数字的复杂密码");
                } else {
                    // The server message is shown for any non-null reply; only an ok reply clears
                    // the stored code state and phone and closes the screen.
                    new ChangeMobileTask(this, mobileNum, mobileCode, password) {
                        @Override
                        protected void onSuccess(BaseResult resp) throws Exception {
                            super.onSuccess(resp);
                            if (resp != null) {
                                Toaster.showLong(ChangePasswordActivity.this, resp.getMsg());
                                if (resp.ok()) {
                                    SettingsManager.setMobileCode("");
                                    SettingsManager.setPhone("");
                                    ChangePasswordActivity.this.finish();
                                }
                            }

                        }
                    }.start();
                }
                break;
            case R.id.password_show_switcher:
                passwordVisable = !passwordVisable;
                if (passwordVisable) {
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so both branches put
                    // it back at the end of the text.
                    mPassword.setSelection(mPassword.getText().length());
                    mSwitcher.setImageResource(R.drawable.show_password_eye);
                } else {
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPassword.setSelection(mPassword.getText().length());
                    mSwitcher.setImageResource(R.drawable.show_password_eye1);
                }

                break;
            case R.id.btn_send_verify_code:
                // The value 11 is passed as given; only an ok reply starts the SMS-mode countdown,
                // otherwise the server message is shown.
                new SendMobileTask(this, mobileNum, 11) {
                    @Override
                    protected void onSuccess(ObjectResult<SendMobileTask.MobileCode> resp) throws Exception {
                        super.onSuccess(resp);
                        if (resp != null && resp.ok()) {
                            mTimeCount = new TimeCount(60000, 1000,false);
                            mTimeCount.start();
                        } else if (resp != null) {
                            Toaster.showLong(ChangePasswordActivity.this, resp.getMsg());
                        }
                    }
                }.start();
                break;
            default:
                break;
        }
    }
}
