/*
 * Drives SMS quick login: the user enters a phone number, requests a code, then submits number
 * plus code, and the sid returned by the code request is sent along with the login. A
 * CountDownTimer blocks resending for 60 seconds and writes the remaining time and the phone into
 * SettingsManager, so onResume can restart the countdown when the screen comes back. While the
 * activity is resumed, a broadcast receiver reads incoming SMS, extracts a six-digit code and
 * submits the login itself. A WeChat authorization request can also be sent, and a token found on
 * the application object is exchanged for an account in onResume.
 */
package com.garneno.kingpharmacist.ui.account;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeVO;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ClearEditText;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.message.MessageActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LoginMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the most recently created instance in onCreate.
     */
    public static LoginMessageActivity instance;

    private IWXAPI api;

    private ClearEditText phone;

    private EditText verifyCode;
    /**
     * 发送验证码
     */
    private Button btnSendVerifyCode;

    private Button registerBtn;

    private TextView member_agreement_policy;

    private TextView member_privacy_policy;

    private TextView normal_login;

    private ImageView mQuickLoginWx;

    /**
     * Session id from a successful code request; sent with the login, and null if no code was
     * requested by this instance.
     */
    private String sid;

    private String mobileCode;

    private String mobile;

    private TimeCount timeCount;

    /**
     * Registered in onResume and unregistered in onPause, so codes are read only while the screen
     * is in front.
     */
    SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();

    /**
     * Any edit to either field re-evaluates whether submit may be pressed.
     */
    private TextWatcher editWather = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshLoginBtnStatus();
        }
    };

    private void refreshLoginBtnStatus() {

        String mobile = phone.getText().toString();
        String verifycode = verifyCode.getText().toString();

        // Submit is enabled only when both fields are non-empty; the 11-character length rule is
        // checked later in onClick.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verifycode)) {
            registerBtn.setEnabled(false);
        } else {
            registerBtn.setEnabled(true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        instance = this;

        // The API object must be registered with the app id before sendReq is used in onClick.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        phone = (ClearEditText) findViewById(R.id.phone);
        verifyCode = (EditText) findViewById(R.id.verify_code);
        btnSendVerifyCode = (Button) findViewById(R.id.btn_send_verify_code);
        registerBtn = (Button) findViewById(R.id.submit);
        member_agreement_policy = (TextView) findViewById(R.id.member_agreement_policy);
        member_privacy_policy = (TextView) findViewById(R.id.member_privacy_policy);
        normal_login = (TextView) findViewById(R.id.normal_login);
        mQuickLoginWx = (ImageView) findViewById(R.id.login_wx);

        phone.addTextChangedListener(editWather);
        verifyCode.addTextChangedListener(editWather);

        btnSendVerifyCode.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        member_agreement_policy.setOnClickListener(this);
        member_privacy_policy.setOnClickListener(this);
        normal_login.setOnClickListener(this);
        mQuickLoginWx.setOnClickListener(this);

        this.setTitle("短信快捷登录");
        this.restoreActionBar(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        // A non-empty saved remaining time and phone mean a countdown was running when the screen
        // was left; e.g. a saved "42000" restarts a 42-second countdown for that number.
        if (!"".equalsIgnoreCase(SettingsManager.getMoibleCode()) && !"".equalsIgnoreCase(SettingsManager.getPhone())) {
            phone.setText(SettingsManager.getPhone());
            startTimeCount(Long.valueOf(SettingsManager.getMoibleCode()), SettingsManager.getPhone());
        }

        // A non-empty token starts the WeChat login; doWxLogin clears it in onFinally so it is
        // used once.
        if (!TextUtils.isEmpty(QmyApplication.getInstance().getWxToken())) {
            doWxLogin(QmyApplication.getInstance().getWxToken());
        }

        // 监听短息
        IntentFilter filter = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        // Must stay paired with unregisterReceiver in onPause; registering on every resume without
        // that pairing would stack registrations.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            // Cancelling stops onTick and onFinish from touching the views of a destroyed
            // activity.
            timeCount.cancel();
        }
    }

    private void startTimeCount(long millisInFuture, String mobile) {
        // Cancelling the previous timer keeps two countdowns from writing the button text and
        // saved state at once.
        if (timeCount != null) {
            timeCount.cancel();
        }
        // Ticks every 1000 ms; this constructor also saves the phone number.
        timeCount = new TimeCount(millisInFuture, 1000, mobile);
        timeCount.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_verify_code:

                mobile = phone.getText().toString();
                // The number must be non-empty and exactly 11 characters long; the characters
                // themselves are not checked for digits here.
                if (TextUtils.isEmpty(mobile)) {
                    Toaster.showShort(LoginMessageActivity.this, "请填写手机号码");
                    return;
                } else if (mobile.length() != 11) {
                    Toaster.showShort(LoginMessageActivity.this, "请填写正确的手机号码,手机号码为11位数字");
                    return;
                }

                sendVerifyCode(mobile);

                break;

            case R.id.submit:

                mobile = phone.getText().toString();
                mobileCode = verifyCode.getText().toString();

                // Same number checks as for the code request, plus a non-empty code; sid may still
                // be null if no code was requested.
                if (TextUtils.isEmpty(mobile)) {
                    Toaster.showShort(LoginMessageActivity.this, "请填写用户名");
                    return;
                } else if (mobile.length() != 11) {
                    Toaster.showShort(LoginMessageActivity.this, "请填写正确的手机号码,手机号码为11位数字");
                    return;
                } else if (TextUtils.isEmpty(mobileCode)) {
                    Toaster.showShort(LoginMessageActivity.this, "请填写验证码");
                    return;
                }

                // 短信快捷登录
                submitMessageQuickLogin(mobile, mobileCode);
                break;
            case R.id.login_wx:
                // Scope and state are fixed values sent with the WeChat authorization request.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "qumaiyao";
                api.sendReq(req);
                break;
            case R.id.member_agreement_policy:
                startActivity(new Intent(LoginMessageActivity.this,
                        com.garneno.kingpharmacist.ui.login.MemberRegAgreementActivity.class));
                break;
            case R.id.member_privacy_policy:
                startActivity(new Intent(LoginMessageActivity.this,
                        com.garneno.kingpharmacist.ui.login.PrivacyProtectPolicyActicity.class));
                break;
            case R.id.normal_login:
                Intent intent = new Intent(LoginMessageActivity.this, LoginActivity.class);
                // The "type" extra tells LoginActivity that it was opened from this screen.
                intent.putExtra("type", "LOGIN_FROM_MSG_QUICK");
                startActivity(intent);
                break;
        }

    }

    private void sendVerifyCode(String mobile) {
        new ReceiveVerifyCodeTask(LoginMessageActivity.this, mobile, 13) {
            @Override
            protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> e)
                    throws Exception {
                super.onSuccess(e);
                if (e != null) {
                    // Status 0 is success: show the message, start a 60-second countdown and keep
                    // the sid. Any other status only shows the server's message.
                    if (e.getStatus() == 0) {
                        Toast.makeText(LoginMessageActivity.this.getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
                        startTimeCount(60000, mobile);
                        if (e.getData() != null) {
                            sid = e.getData().getSid();
                        }
                    } else {
                        Toast.makeText(LoginMessageActivity.this.getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();

                    }

                }
            }
        }.start();
    }

    private void submitMessageQuickLogin(String name, String password) {
        new MessageQuickLoginTask(LoginMessageActivity.this, name, password, sid) {

            @Override
            protected void onSuccess(ObjectResult<Account> e)
                    throws Exception {
                super.onSuccess(e);
                if (e != null) {
                    // The server's message is shown for both success and failure.
                    Toaster.showShort(LoginMessageActivity.this, e.getMsg());
                    if (e.getStatus() == 0) {
                        // On success, the launch intent's "type" extra picks the destination: the
                        // message screen, a plain finish back to the caller for cart or profile,
                        // and the main screen otherwise.
                        if ("LOGIN_TO_MESSAGE".equals(getIntent().getStringExtra("type"))) {
                            redirectToMessageActivity();
                        } else if ("LOGIN_TO_CART".equals(getIntent().getStringExtra("type"))) {
                            finish();
                        } else if ("LOGIN_TO_PROFILE".equals(getIntent().getStringExtra("type"))) {
                            finish();
                        } else {
                            redirectToHomeActivity();
                        }
                    }
                }
            }
        }.start();
    }

    private void submitRegister(String name, String password) {
        // Unlike quick login, success here saves the account through AccountManager before going
        // to the main screen.
        new RegisterTask(LoginMessageActivity.this, name, password, sid) {
            @Override
            protected void onSuccess(ObjectResult<Account> e) throws Exception {
                super.onSuccess(e);
                if (e != null) {
                    if (e.getStatus() == 0) {
                        Toast.makeText(LoginMessageActivity.this.getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
                        Account account = e.getData();
                        AccountManager.getInstance().saveAccountInfo(account);
                        redirectToHomeActivity();
                    } else {
                        Toast.makeText(LoginMessageActivity.this.getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();

                    }
                }
            }
        }.start();
    }

    private void redirectToHomeActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen so that Back does not return to it.
        this.finish();
    }

    private void redirectToMessageActivity() {
        startActivity(new Intent(this, MessageActivity.class));
        this.finish();
    }

    private void doWxLogin(String token) {
        new WxLoginTask(this, token) {
            @Override
            protected void onSuccess(ObjectResult<Account> resp) throws Exception {
                super.onSuccess(resp);
                // Three outcomes: an ok response goes to MainActivity, reusing an instance already
                // on the stack through CLEAR_TOP and SINGLE_TOP; a non-ok response that still
                // carries an openId opens QuickLoginActivity with the WeChat identity; anything
                // else shows a failure toast.
                if (resp != null && resp.ok()) {
                    Intent i = new Intent(LoginMessageActivity.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                } else if (resp != null && resp.getData() != null && resp.getData().getOpenId() != null) {
                    Intent i = new Intent(LoginMessageActivity.this, QuickLoginActivity.class);
                    i.putExtra("PARAM_LOGINTYPE", 1);
                    i.putExtra("PARAM_OPENID", resp.getData().getOpenId());
                    i.putExtra("PARAM_NICKNAME", resp.getData().getName());
                    i.putExtra("PARAM_UNIONID", resp.getData().getUnionId());
                    startActivity(i);
                } else {
                    Toaster.showLong(LoginMessageActivity.this, "登录失败，请重试");
                }
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // onFinally runs after success or failure, so clearing the token stops the next
                // onResume from retrying it.
                QmyApplication.getInstance().setWxToken(null);
            }
        }.start();
    }

    /**
     * 自动获取到验证码
     */
    private class SMSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(
                    "android.provider.Telephony.SMS_RECEIVED")) {
                StringBuffer SMSAddress = new StringBuffer();
                StringBuffer SMSContent = new StringBuffer();
                // A long SMS arrives as several PDUs; their bodies are joined in order before the
                // code is searched for.
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    Object[] pdusObjects = (Object[]) bundle.get("pdus");
                    SmsMessage[] messages = new SmsMessage[pdusObjects.length];
                    for (int i = 0; i < pdusObjects.length; i++) {
                        messages[i] = SmsMessage
                                .createFromPdu((byte[]) pdusObjects[i]);
                    }
                    for (SmsMessage message : messages) {
                        SMSAddress.append(message.getDisplayOriginatingAddress());
                        SMSContent.append(message.getDisplayMessageBody());
                    }
                }
                // Only messages that contain the login-code phrase are used. getCode returns null
                // when fewer than six digits follow it, which leaves the field empty and skips the
                // automatic submit.
                if (SMSContent.toString().contains("短信登录验证码为")) {
                    verifyCode.setText(getCode(SMSContent.toString().trim()));
                    // 可以自动提交验证码
                    if(!TextUtils.isEmpty(verifyCode.getText())){
                        // Submits straight away with the extracted code, without waiting for the
                        // button.
                        submitMessageQuickLogin(phone.getText().toString(), getCode(SMSContent.toString().trim()));
                    }
                }
            }
        }
    }

    // 把所有符合要求的字符取出
    public String getCode(String sms) {
        String s = null;
        if (sms != null && !"".equals(sms)) {
            StringBuffer code = new StringBuffer();
            // Scanning starts at the phrase, or at index 0 if it is absent, collects the first run
            // of consecutive digits, and stops at the first non-digit after that run. E.g. a run
            // "123456" returns "123456", a run of 4 digits returns null, and a run of 8 digits
            // returns its first 6.
            int start = Math.max(0, sms.indexOf("短信登录验证码为"));
            for (int i = start; i < sms.length(); i++) {
                if (sms.charAt(i) >= '0' && sms.charAt(i) <= '9') {
                    code.append(sms.charAt(i));
                } else if (code.length() > 0) {
                    break;
                }
            }
            if (code.length() >= 6) {
                s = code.substring(0, 6);
            }
        }
        return s;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval, String mobile) {
            super(millisInFuture, countDownInterval);
            // The phone is saved when the timer is built, so it can be restored together with the
            // remaining time.
            SettingsManager.setPhone(mobile);
        }

        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the send button and clears the saved countdown so that onResume does not
            // restart it.
            btnSendVerifyCode.setText("发送验证码");
            btnSendVerifyCode.setClickable(true);
            btnSendVerifyCode.setBackgroundResource(R.drawable.bbuton_success_rounded);
            SettingsManager.setMobileCode("");
            SettingsManager.setPhone("");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick blocks resending and stores the remaining milliseconds; e.g. 42000 left
            // shows 42 with the seconds suffix and saves "42000".
            btnSendVerifyCode.setClickable(false);
            btnSendVerifyCode.setBackgroundColor(Color.parseColor("#a0a0a0"));
            btnSendVerifyCode.setText(millisUntilFinished / 1000 + "秒");
            SettingsManager.setMobileCode(String.valueOf(millisUntilFinished));
        }
    }

}
