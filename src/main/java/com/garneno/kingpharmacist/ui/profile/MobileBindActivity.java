/*
 * Binds a phone number to the account. The user requests an SMS or a voice verification code,
 * types the code in (plus a password when required) and submits through MobileBindTask. One
 * TimeCount countdown at a time locks the send button and the voice option while a code is
 * pending. Each tick saves the remaining milliseconds and the voice flag in SettingsManager, so
 * onResume can restart the countdown where it stopped. The submit button is enabled only by the
 * text watcher, once every required field is filled.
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
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.account.ReceiveVerifyCodeTask;
import com.garneno.kingpharmacist.utils.NumberUtils;

public class MobileBindActivity extends BaseActivity implements View.OnClickListener {
    private EditText mPassword, mPhone, mVerifyCode;
    private ImageView mSwitcher;
    private boolean passwordVisable;
    private Button mBtnSubmit;
    private TextView mBtnSendVerifyCode;
    private View mPasswordLayout;
    private TextView tv_send_voice;

    private View ll_non_call;
    private View tv_calling;

    /**
     * Cleared on every countdown tick and set again in onFinish; while false, tapping the voice
     * link only shows a waiting toast instead of calling sendVoiceCode.
     */
    private boolean canCallVoice = true;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mobile_binding);
        mPassword = (EditText) findViewById(R.id.password);
        mSwitcher = (ImageView) findViewById(R.id.password_show_switcher);
        mPhone = (EditText) findViewById(R.id.phone);
        mVerifyCode = (EditText) findViewById(R.id.verify_code);
        mBtnSendVerifyCode = (TextView) findViewById(R.id.btn_send_verify_code);
        mPasswordLayout = findViewById(R.id.password_layout);
        tv_send_voice = (TextView) findViewById(R.id.tv_send_voice);

        ll_non_call =  findViewById(R.id.ll_non_call);
        tv_calling =  findViewById(R.id.tv_calling);
        mPassword.addTextChangedListener(watcher);
        mPhone.addTextChangedListener(watcher);
        mVerifyCode.addTextChangedListener(watcher);
        mSwitcher.setOnClickListener(this);
        mBtnSendVerifyCode.setOnClickListener(this);
        mBtnSubmit = (Button) findViewById(R.id.submit);

        mBtnSubmit.setOnClickListener(this);
        tv_send_voice.setOnClickListener(this);
        mBtnSubmit.setEnabled(false);
        setTitle("绑定手机");
    }

    /**
     * True when SettingsManager holds no password: the password field is then shown, counted by
     * the watcher and checked with isPasswordValid on submit. It is set in onResume, which runs
     * after onCreate and before any typing.
     */
    private boolean submitPass;

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(SettingsManager.password())) {
            mPasswordLayout.setVisibility(View.VISIBLE);
            submitPass = true;
        } else {
            mPasswordLayout.setVisibility(View.GONE);
            submitPass = false;
        }

        // A non-empty saved value is the remaining time written by onTick. For example, "42000"
        // restarts a 42-second countdown with the saved voice flag, so the calling hint comes back
        // too. Long.valueOf relies on the value being that numeric string.
        if(!SettingsManager.getMoibleCode().equals("")){
                // The old timer is cancelled before it is replaced, so two timers never update the
                // button at once.
                if (timeCount != null) timeCount.cancel();
                timeCount = new TimeCount(Long.valueOf(SettingsManager.getMoibleCode()),1000, SettingsManager.getClickVoice());
                timeCount.start();
        }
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
            // This runs after an edit to any of the three fields and rechecks all of them, so the
            // button state never depends on which field changed.
            if (TextUtils.isEmpty(mPhone.getText().toString()) || TextUtils.isEmpty(mVerifyCode.getText().toString())) {
                mBtnSubmit.setEnabled(false);
            } else if (submitPass && TextUtils.isEmpty(mPassword.getText().toString())) {
                mBtnSubmit.setEnabled(false);
            } else {
                mBtnSubmit.setEnabled(true);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_voice:
                String phone = mPhone.getText().toString(), code, password;
                if (!NumberUtils.isPhoneValid(phone)) {
                    Toaster.showLong(MobileBindActivity.this, "请输入正确的手机号");
                    return;
                }
                // The voice request is gated by canCallVoice rather than by the send button's
                // clickable state, so both SMS and voice countdowns block it.
                if(canCallVoice){
                    sendVoiceCode(phone);
                }else {
                    Toaster.showLong(MobileBindActivity.this, "短信正在发送中，请耐心等待");
                }
                break;
            case R.id.submit:
                phone = mPhone.getText().toString();
                code = mVerifyCode.getText().toString();
                password = mPassword.getText().toString();
                if (!NumberUtils.isPhoneValid(phone)) {
                    Toaster.showLong(MobileBindActivity.this, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    Toaster.showLong(MobileBindActivity.this, "请输入验证码");
                } else if (submitPass && !NumberUtils.isPasswordValid(password)) {
                    Toaster.showLong(MobileBindActivity.this, "您的密码过于简单，请更改为6位以上字母加数字的复杂密码");
                } else {
                new MobileBindTask(this, phone, code, password) {
                    @Override
                    protected void onSuccess(BaseResult result) throws Exception {
                        super.onSuccess(result);
                        if (result != null) {
                            Toaster.showLong(MobileBindActivity.this, result.getMsg());
                        }
                        if (result != null && result.ok()) {
                            // Clearing the saved countdown after a successful bind stops the next
                            // onResume from restarting a stale timer.
                            SettingsManager.setMobileCode("");
                            MobileBindActivity.this.finish();
                        }
                    }
                }.start();
                }
                break;
            case R.id.password_show_switcher:
                passwordVisable = !passwordVisable;
                if (passwordVisable) {
                    //显示密码
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end of the text.
                    mPassword.setSelection(mPassword.getText().length());//光标移动到末尾
                    mSwitcher.setImageResource(R.drawable.show_password_eye);
                } else {
                    //隐藏密码
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPassword.setSelection(mPassword.getText().length());
                    mSwitcher.setImageResource(R.drawable.show_password_eye1);
                }
                break;
            case R.id.btn_send_verify_code:
                phone = mPhone.getText().toString();
                if (NumberUtils.isPhoneValid(phone)) {
                    new SendMobileTask(this, phone, 10) {
                        @Override
                        protected void onSuccess(ObjectResult<SendMobileTask.MobileCode> resp) throws Exception {
                            super.onSuccess(resp);
                            if (resp != null && resp.ok()) {
                                if (timeCount != null) timeCount.cancel();
                                // A successful SMS request starts a 60-second countdown ticking
                                // once a second, with clickVoice false so the voice-call views are
                                // left alone.
                                timeCount = new TimeCount(60000, 1000, false);
                                timeCount.start();
                            } else if (resp != null) {
                                Toaster.showLong(MobileBindActivity.this, resp.getMsg());
                            }
                        }
                    }.start();
                } else {
                    Toaster.showLong(MobileBindActivity.this, "请输入正确的手机号");
                }
                break;

        }
    }

    /**
     * On status 0 this shows the server message and starts a 60-second countdown with clickVoice
     * true. That countdown swaps ll_non_call for tv_calling until it finishes. Any other status
     * only shows the message.
     */
    private void sendVoiceCode(String phone){
        new ReceiveVerifyCodeTask(MobileBindActivity.this, phone, 33){
            @Override
            protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> result) throws Exception{
                super.onSuccess(result);
                if(result == null)
                    return;
                if(result.getStatus() ==0){
                    Toast.makeText(MobileBindActivity.this,result.getMsg(), Toast.LENGTH_SHORT).show();
                    if (timeCount != null) timeCount.cancel();
                    timeCount = new TimeCount(60000, 1000,true);
                    timeCount.start();
                }else {
                    Toast.makeText(MobileBindActivity.this,result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }


        }.start();
    }
    /**
     * Countdown shared by the SMS and voice requests; clickVoice decides whether the voice-call
     * views are toggled. The two-argument constructor leaves clickVoice false.
     */
    class TimeCount extends CountDownTimer {
        private boolean clickVoice;
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        public TimeCount(long millisInFuture, long countDownInterval,boolean clickVoice) {
            super(millisInFuture, countDownInterval);
            this.clickVoice = clickVoice;
        }

        @Override
        public void onFinish() {
            // Restores the button and clears the saved countdown so onResume will not restart it,
            // and lets voice requests through again.
            mBtnSendVerifyCode.setText("发送验证码");
            mBtnSendVerifyCode.setClickable(true);
            mBtnSendVerifyCode.setTextColor(Color.parseColor("#ffffff"));
            SettingsManager.setMobileCode("");
            canCallVoice = true;
            if(clickVoice){
                ll_non_call.setVisibility(View.VISIBLE);
                tv_calling.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnSendVerifyCode.setClickable(false);
            mBtnSendVerifyCode.setTextColor(Color.parseColor("#9fcff1"));
            // Integer division shows whole seconds, e.g. 59400 ms remaining displays as 59秒.
            mBtnSendVerifyCode.setText((millisUntilFinished / 1000) + "秒");
            // These writes are what onResume reads back. Saving clickVoice as well restores the
            // right voice-call views after a return to the screen.
            SettingsManager.setMobileCode(String.valueOf(millisUntilFinished));
            SettingsManager.setClickVoice(clickVoice);
            canCallVoice=false;

            if(clickVoice){
                ll_non_call.setVisibility(View.GONE);
                tv_calling.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching a destroyed activity's views. The last saved
        // remaining time stays in SettingsManager, so a later onResume resumes from it.
        if (timeCount != null) timeCount.cancel();
    }

}
