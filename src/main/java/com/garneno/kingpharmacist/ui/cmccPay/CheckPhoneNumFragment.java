/*
 * Confirms a phone number by asking the server to send an SMS code, then submitting the number and
 * code, with the order and coupon ids from the fragment arguments, to open the payment screen. An
 * edit to either input field re-evaluates the submit button. A successful send request starts a
 * 60-second TimeCount. TimeCount saves its remaining milliseconds and the phone through
 * SettingsManager, and clears both when it finishes, so onResume can restart a countdown that had
 * not ended. While the fragment is resumed, an SMS receiver watches for a message carrying the
 * login-code phrase and fills the code field through getCode.
 */
package com.garneno.kingpharmacist.ui.cmccPay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.GetMobilePointVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeCmccVO;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.ClearEditText;
import com.garneno.kingpharmacist.ui.account.GetMobilePointTask;
import com.garneno.kingpharmacist.ui.account.ReceiveVerifyCodeCmccTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment to confirm the phone number with an SMS verification code
 */
public class CheckPhoneNumFragment extends BaseFragment implements View.OnClickListener {
    private ClearEditText phone;
    private EditText verifyCode;
    private Button btnSendVerifyCode;
    private Button messageLoginBtn;

    /**
     * Set from the data of a successful send-code response. It stays unset when that response
     * carries no data.
     */
    private String getMobileCode;
    private String mobilePointCost="1";


    /**
     * Refreshed from the input fields on every text change and click. The tasks receive these
     * snapshots.
     */
    private String mobileCode;
    private String mobile;
    private String orderId;
    private String couponId;
    /**
     * At most one countdown runs at a time, because every place that starts a new TimeCount
     * cancels the previous one first.
     */
    private TimeCount timeCount;

    /**
     * Both input fields share this watcher, so any edit to the phone or the code re-runs
     * refreshLoginBtnStatus.
     */
    private TextWatcher editWather = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshLoginBtnStatus();
        }
    };

    /***
     * 中国移动手机号码验证
     *
     */
    public boolean isCmccPhone(String phoneNum) {
        // Accepts only 11-digit strings: either 1, then one of the listed two-digit prefixes, then
        // eight digits; or 1705, then seven digits. The anchors make the whole string match.
        // Example: "13912345678" matches, but "13312345678" does not, because 3 is outside 3[4-9].
        Pattern p = Pattern.compile ("(^1(3[4-9]|4[7]|5[0-27-9]|7[8]|8[2-478])\\d{8}$)|(^1705\\d{7}$)");
        Matcher m = p.matcher(phoneNum);
        return m.matches();

    }


    /**
     * The ids travel in the arguments Bundle, so they survive the framework recreating the
     * fragment. onCreateView reads them back.
     */
    public static CheckPhoneNumFragment newInstance(String orderId, String couponId ) {
        CheckPhoneNumFragment fragment = new CheckPhoneNumFragment();
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putString("couponId", couponId);
        Log.e("b:orderId",""+orderId);
        Log.e("b:couponId",""+couponId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Precondition: the fragment was created through newInstance, which sets these arguments.
        orderId = getArguments().getString("orderId");
        couponId = getArguments().getString("couponId");
        Log.e("Frag:orderId",""+orderId);
        Log.e("Frag:couponId",""+couponId);
        return inflater.inflate(R.layout.fragment_check_phone_num, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phone = (ClearEditText) view.findViewById(R.id.phone);
        // Prefills the number from the stored settings. onResume runs later and may replace it
        // with the phone of a pending countdown.
        if (!TextUtils.isEmpty(SettingsManager.mobile())) {
            phone.setText(SettingsManager.mobile());
        }
        verifyCode = (EditText) view.findViewById(R.id.verify_code);
        btnSendVerifyCode = (Button) view.findViewById(R.id.btn_send_verify_code);
        messageLoginBtn = (Button) view.findViewById(R.id.submit);

        phone.addTextChangedListener(editWather);
        verifyCode.addTextChangedListener(editWather);

        btnSendVerifyCode.setOnClickListener(this);
        messageLoginBtn.setOnClickListener(this);
    }

    private void refreshLoginBtnStatus() {
        mobile = phone.getText().toString();
        mobileCode = verifyCode.getText().toString();
        // The button changes only when the number has exactly 11 characters. It is then enabled
        // when a code has been entered and disabled when it has not. For any other length, the
        // button keeps the state it already had.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            if (TextUtils.isEmpty(mobileCode)) {
                messageLoginBtn.setTextColor(Color.parseColor("#9fcff1"));
                messageLoginBtn.setEnabled(false);
            } else {
                messageLoginBtn.setTextColor(Color.parseColor("#ffffff"));
                messageLoginBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches re-read the fields instead of using the watcher's copies. Both check the
        // number in the same order: first that it is not empty, then that it has 11 characters.
        switch (v.getId()) {
            case R.id.submit:
                mobile = phone.getText().toString();
                mobileCode = verifyCode.getText().toString();



                if (TextUtils.isEmpty(mobile)) {
                    Toaster.showShort(getActivity(), "请填写手机号码");
                } else if (mobile.length() != 11) {
                    Toaster.showShort(getActivity(), "请填写正确的手机号码,手机号码为11位数字");
                    return;

                }
                else if (TextUtils.isEmpty(mobileCode)) {
                    Toaster.showShort(getActivity(), "请填写验证码");
                } else {
                    submitMessageQuickLogin(mobile, mobileCode, orderId, couponId);
                }
                break;
            case R.id.btn_send_verify_code:
                mobile = phone.getText().toString();

                if (TextUtils.isEmpty(mobile)) {
                    Toaster.showShort(getActivity(), "请填写手机号码");
                } else if (mobile.length() != 11) {
                    Toaster.showShort(getActivity(), "请填写正确的手机号码,手机号码为11位数字");
                    return;
                }
                else {
                    sendVerifyCode(mobile);
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        /**
         * 恢复未结束的验证码倒计时
         */
        if (!"".equalsIgnoreCase(SettingsManager.getMoibleCode()) && !"".equalsIgnoreCase(SettingsManager.getPhone())) {
            // Reached only when a saved remaining time and a saved phone both exist, meaning a
            // countdown was still ticking when the screen was left. Example: if 41990 ms was
            // saved, the timer restarts from 41990 ms and the button first shows 41 seconds.
            phone.setText(SettingsManager.getPhone());
            if (timeCount != null) timeCount.cancel();
            // Long.valueOf parses the value that onTick wrote with String.valueOf. The
            // three-argument constructor saves the phone again.
            timeCount = new TimeCount(Long.valueOf(SettingsManager.getMoibleCode()), 1000, SettingsManager.getPhone());
            timeCount.start();
        }

        // Registered here and unregistered in onPause, so SMS codes are picked up only while the
        // fragment is resumed. The two calls must stay paired, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further onTick and onFinish callbacks, which would otherwise keep updating this
        // fragment's button and the saved settings.
        if (timeCount != null) timeCount.cancel();
    }

    /**
     * Submits the number, code, order id and coupon id. When the response has status 0 and carries
     * data, it hands off to CmccPayActivity.
     */
    private void submitMessageQuickLogin(final String mobile, String mobileCode, final String orderId, final String couponId) {
        GetMobilePointTask getMobilePointTask = new GetMobilePointTask(getActivity(), mobile, mobileCode, orderId, couponId) {
            @Override
            protected void onSuccess(ObjectResult<GetMobilePointVO> e) throws Exception {
                super.onSuccess(e);

                if (e != null) {
                    // Status 0 means success for this request, while the send-code request treats
                    // 1 as success. In both branches the server message is shown.
                    if (e.getStatus() == 0) {
                        Toast.makeText(CheckPhoneNumFragment.this.getActivity().getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
                        if( e.getData() != null){
                            GetMobilePointVO data = e.getData();

                            // FLAG_ACTIVITY_FORWARD_RESULT sends the result set by CmccPayActivity
                            // to whoever started the host activity, so the host can finish right
                            // after this.
                            CheckPhoneNumFragment.this.startActivity(new Intent(CheckPhoneNumFragment.this.getActivity(), CmccPayActivity.class)
                                    .putExtra("mobile",mobile)
                                    .putExtra("data",data)
                                    .putExtra("orderId",orderId)
                                    .putExtra("couponId",couponId)
                                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                            // Closes the host, so Back from the payment screen does not return to
                            // this step.
                            CheckPhoneNumFragment.this.getActivity().finish();
                        }

                    } else {
                        Toast.makeText(CheckPhoneNumFragment.this.getActivity().getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        };
        getMobilePointTask.start();
    }


    private void sendVerifyCode(final String mobile)

    {

        ReceiveVerifyCodeCmccTask sendVerifyCodeTask = new ReceiveVerifyCodeCmccTask(this.getActivity(), mobile) {

            @Override
            protected void onSuccess(ObjectResult<ReceiveVerifyCodeCmccVO> e) throws Exception {
                super.onSuccess(e);

                if (e != null) {
                    // On success, the send button is locked for 60000 ms with a tick every 1000
                    // ms, and this mobile is saved as the countdown's phone.
                    if (e.getStatus() == 1) {
                        Toast.makeText(CheckPhoneNumFragment.this.getActivity().getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
                        if (timeCount != null) timeCount.cancel();
                        timeCount = new TimeCount(60 * 1000, 1000, mobile);
                        timeCount.start();

                        if( e.getData() != null){
                            CheckPhoneNumFragment.this.getMobileCode = e.getData().getCode();
                        }



                    } else {
                        Toast.makeText(CheckPhoneNumFragment.this.getActivity().getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        };
        sendVerifyCodeTask.start();
    }

    /**
     * Countdown that drives the send button. It also persists its state so that a recreated screen
     * can resume it.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Saves the phone when constructed. Together with the milliseconds saved by onTick, this
         * marks a countdown as pending for onResume.
         */
        public TimeCount(long millisInFuture, long countDownInterval, String mobile) {
            super(millisInFuture, countDownInterval);
            SettingsManager.setPhone(mobile);
        }

        @Override
        public void onFinish() {
            btnSendVerifyCode.setText("发送验证码");
            btnSendVerifyCode.setClickable(true);
            btnSendVerifyCode.setTextColor(Color.parseColor("#ffffff"));
            refreshLoginBtnStatus();
            SettingsManager.setMobileCode("");
            SettingsManager.setPhone("");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds: for example, 59500 ms gives "59秒". The
            // remaining milliseconds are saved on every tick.
            btnSendVerifyCode.setClickable(false);
            btnSendVerifyCode.setTextColor(Color.parseColor("#9fcff1"));
            btnSendVerifyCode.setText(millisUntilFinished / 1000 + "秒");
            SettingsManager.setMobileCode(String.valueOf(millisUntilFinished));
        }
    }

    /**
     * A single instance, so the registerReceiver call in onResume and the unregisterReceiver call
     * in onPause refer to the same object.
     */
    private SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();

    /**
     * 读取短信息
     */
    private class SMSBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

                StringBuffer SMSAddress = new StringBuffer();
                StringBuffer SMSContent = new StringBuffer();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Each element of the "pdus" extra is the raw byte array of one message part.
                    // The bodies are appended in order, so the phrase and the code are found even
                    // when a multipart message splits them.
                    Object[] pdusObjects = (Object[]) bundle.get("pdus");
                    SmsMessage[] messages = new SmsMessage[pdusObjects.length];
                    for (int i = 0; i < pdusObjects.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdusObjects[i]);
                    }
                    for (SmsMessage message : messages) {
                        SMSAddress.append(message.getDisplayOriginatingAddress());
                        SMSContent.append(message.getDisplayMessageBody());
                    }
                }
                // Only text containing the login-code phrase is parsed. Setting the extracted code
                // into the field also fires the text watcher.
                if (SMSContent.toString().contains("短信登录验证码为")) {
                    verifyCode.setText(getCode(SMSContent.toString().trim()));
                    if (!TextUtils.isEmpty(verifyCode.getText())) {
                    }
                }

            }
        }

    }

    /**
     * 验证码获取
     */
    public String getCode(String sms) {
        // Scans from the start of the phrase, or from index 0 when the phrase is absent. It
        // collects the first run of ASCII digits (48 to 57) and stops at the first non-digit after
        // that run; the phrase itself contains no digits. At most 6 digits are kept. Example: the
        // phrase followed by "123456," yields "123456". A 4-digit run yields those 4 digits, text
        // with no digits yields "", and null or empty input yields null.
        StringBuffer code = new StringBuffer();
        String s = null;
        if (sms != null && !"".equals(sms)) {
            for (int i = Math.max(0, sms.indexOf("短信登录验证码为")); i < sms.length(); i++) {
                if (sms.charAt(i) >= 48 && sms.charAt(i) <= 57) {
                    code.append(sms.charAt(i));
                } else if (code.length() > 0) {
                    break;
                }
            }

            if (code.length() < 6) {
                s = code.substring(0, code.length());
            } else {

                s = code.substring(0, 6);
            }
        }
        return s;
    }

}
