/*
 * Runs a phone-and-code screen in one of three modes, picked by the "type" argument: the default
 * quick login (or account binding and registration), checking the account's bound phone, or
 * switching to a new phone. Input watchers and the slide check call refreshLoginBtnStatus, which
 * turns the send, slide and submit controls on or off; clicks are checked by checkData and then
 * passed to the presenter for the current mode. When a code is sent, the presenter calls
 * startCountDown, which saves the countdown's end time and phone in SettingsManager so onResume
 * can pick the countdown up again. Between onResume and onPause, an SMS receiver reads an incoming
 * login code, fills it in and presses submit.
 */
package com.garneno.userinfo.login.ui.quicklogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.support.http.model.VerigyType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;
import com.garneno.userinfo.login.model.Other_userInfo;
import com.garneno.userinfo.login.ui.LoginActivity;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.ClearEditText;
import com.garneno.widgetmodule.widget.CountDownUtils;

import java.lang.ref.WeakReference;

import ng.max.slideview.SlideView;

public class QuickLoginFragment extends BaseFragment<BaseActivity> implements View.OnClickListener, QuickLoginContract.View {
    private Button btn_cancal;
    private ClearEditText clearEditPhoneNum;
    private EditText edt_verify;
    private Button btn_getVerify;
    private TextView tv_useVoice;
    private Button btn_submit;
    private TextView tv_tag;
    private View ll_non_call;
    private View tv_calling;
    /**
     * Holds the phone last read by onClick or refreshLoginBtnStatus; startCountDown hands this
     * value to TimeCount, which saves it.
     */
    private String mobile;
    private String mobileCode;
    private TimeCount timeCount;

    /**
     * Set only by init4BindingAc; in the default mode it makes submit call quickBinding instead of
     * quickLogin.
     */
    private boolean isBindingAc = false;

    private SlideView sv_seek_code;
    private QuickLoginContract.Presenter quickLoginPresenter;
    private View tv_to_normal_login;
    private String oldPhone;
    private String oldVerify;
    /**
     * 0 is the default login mode, otherwise VerificationType or ReplaceBinding; initView sets it
     * from the arguments and onClick and onResume branch on it.
     */
    private int type = 0;
    public static final int VerificationType = 1; //验证手机号码类型（账户安全验证码验证）
    public static final int ReplaceBinding = 2;  //更换手机号码类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK counts as a finished login and is reported to the
        // presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            quickLoginPresenter.loginSuccess();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SettingsManager.getInstance().getMoibleCode())) {
            // The stored value is the countdown end time in epoch milliseconds that startCountDown
            // wrote, so subtracting now gives the time left.
            long endTime = Long.valueOf(SettingsManager.getInstance().getMoibleCode());
            long flashSaleTime = endTime - System.currentTimeMillis();
            // Restores only when more than a second is left; for example, an end time 45000 ms
            // ahead starts the button countdown again at 45 seconds.
            if (flashSaleTime > 1000) {
                if (ReplaceBinding == type) {
                    // In the rebinding mode the phone field is cleared and the stored end time is
                    // set to 0, so a later resume finds no time left.
                    clearEditPhoneNum.setText("");
                    SettingsManager.getInstance().setMobileCode(String.valueOf(0));
                    timeCount = new TimeCount(SettingsManager.getInstance().getPhone(), SettingsManager.getInstance().getClickVoice(), new WeakReference<QuickLoginContract.View>(this));
                    new CountDownUtils(flashSaleTime, new WeakReference<View>(btn_getVerify), timeCount).start();
                } else {
                    // Other modes restore only when a phone was saved with the countdown, and they
                    // put that phone back in the field.
                    if (!TextUtils.isEmpty(SettingsManager.getInstance().getPhone())) {
                        clearEditPhoneNum.setText(SettingsManager.getInstance().getPhone());
                        timeCount = new TimeCount(SettingsManager.getInstance().getPhone(), SettingsManager.getInstance().getClickVoice(), new WeakReference<QuickLoginContract.View>(this));
                        new CountDownUtils(flashSaleTime, new WeakReference<View>(btn_getVerify), timeCount).start();
                    }
                }
            }
        }
        IntentFilter filter = new
                IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Registered here and unregistered in onPause, so the receiver fills in codes only while
        // the fragment is in the foreground.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(receiver);
        KeyBoardUtils.hideSoftInput(getBaseAct());
    }

    @Override
    protected void initPresenter() {
        if (quickLoginPresenter == null) {
            quickLoginPresenter = new QuickLoginPresenter(this);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_quickmessagelogin;
    }

    @Override
    protected void initListener() {

        this.btn_getVerify.setOnClickListener(this);
        this.btn_submit.setOnClickListener(this);
        this.tv_useVoice.setOnClickListener(this);
        tv_to_normal_login.setOnClickListener(this);
    }

    @Override
    protected void initView(View pParentView) {
        tv_to_normal_login = pParentView.findViewById(R.id.tv_to_normal_login);
        clearEditPhoneNum = pParentView.findViewById(R.id.clet_phone);
        btn_getVerify = pParentView.findViewById(R.id.btn_send_verify_code);
        edt_verify = pParentView.findViewById(R.id.edt_verify_code);
        tv_useVoice = pParentView.findViewById(R.id.tv_send_voice);
        btn_submit = pParentView.findViewById(R.id.btn_submit);
        btn_cancal = pParentView.findViewById(R.id.btn_cancel);
        tv_tag = pParentView.findViewById(R.id.tv_reg_tag);
        ll_non_call = pParentView.findViewById(R.id.ll_non_call);
        tv_calling = pParentView.findViewById(R.id.tv_calling);
        edt_verify.addTextChangedListener(editWather);
        // Resets to the default mode first, so missing arguments or an unknown type value leave
        // the default login behaviour.
        type = 0;
        if (getArguments() != null) {
            switch (getArguments().getInt("type")) {
                case VerificationType://设置手机号码(账户安全验证码验证)
                    initVerificationPhoneView();
                    type = VerificationType;
                    break;
                case ReplaceBinding://更换绑定
                    initReplaceBindingView();
                    type = ReplaceBinding;
                    // The old phone and code are used only when both keys are present; otherwise
                    // both become empty strings passed to reBindPhoneNum.
                    if (getArguments().containsKey("oldPhone") && getArguments().containsKey("oldVerify")) {
                        oldPhone = getArguments().getString("oldPhone");
                        oldVerify = getArguments().getString("oldVerify");
                    } else {
                        oldPhone = "";
                        oldVerify = "";
                    }
                    break;
            }
        }
        // The mode setup above calls setText before this watcher is attached, so that text does
        // not run refreshLoginBtnStatus.
        clearEditPhoneNum.addTextChangedListener(editWather);
        if (TextUtils.isEmpty(clearEditPhoneNum.getText())) {
            btn_getVerify.setEnabled(false);
            btn_submit.setEnabled(false);
        } else if (TextUtils.isEmpty(edt_verify.getText())) {
            btn_submit.setEnabled(false);
        }
        if (getBaseAct() instanceof LoginActivity) {
            tv_to_normal_login.setVisibility(View.VISIBLE);
        }
        //拖动验证码
        sv_seek_code = (SlideView) pParentView.findViewById(R.id.sv_seek_code);
        // Stays disabled until refreshLoginBtnStatus sees at least 11 characters in the phone
        // field.
        sv_seek_code.setEnabled(false);
        sv_seek_code.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                slideView.setText("√验证成功");
                slideView.setButtonBackgroundColor(ColorStateList.valueOf(Color.parseColor("#00000000")));
                slideView.setButtonImage(getBaseAct().getResources().getDrawable(R.drawable.trans_bg));
                slideView.setSlideBackgroundColor(ColorStateList.valueOf(Color.parseColor("#D1F3EE")));
                slideView.setTextColor(ColorStateList.valueOf(Color.parseColor("#51CBB9")));
                slideView.dismissProgress();
                // Only this callback sets the flag, and refreshLoginBtnStatus needs it before it
                // will enable the send-code button.
                isSlideVerifyOk = true;
                refreshLoginBtnStatus();
                slideView.setThumb(getBaseAct().getResources().getDrawable(R.drawable.trans_bg));
            }
        });
    }

    private void initVerificationPhoneView() {
        mobile = AccountManager.getInstance().getMobile();
        tv_tag.setVisibility(View.GONE);
        // If the account has no valid phone, the host activity closes, because this mode can only
        // check an existing number.
        if (checkPhoneNum(mobile)) {
            // Input filters are cleared so the longer masked label is not limited by them; onClick
            // reads the real number from AccountManager instead of this field.
            clearEditPhoneNum.setFilters(new InputFilter[]{});
            clearEditPhoneNum.setText(verificationTag(mobile));
            clearEditPhoneNum.setEnabled(false);
            clearEditPhoneNum.setFocusable(false);
            btn_submit.setText("下一步");
        } else {
            getBaseAct().finish();
        }
    }

    private void initReplaceBindingView() {
        btn_submit.setText("完 成");
        clearEditPhoneNum.setFocusable(true);
        tv_tag.setVisibility(View.GONE);
    }

    private boolean checkPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && NumberUtils.isPhoneValid(phone);
    }

    private String verificationTag(String phone) {
        // Needs at least 7 characters, which checkPhoneNum ensures first; for example
        // "12345678901" becomes "123****8901" after the label prefix.
        String end = phone.substring(7);
        String start = phone.substring(0, 3);
        StringBuffer buffer = new StringBuffer("已绑定手机:");
        buffer.append(start).append("****").append(end);
        return buffer.toString();
    }

    /**
     * Call this after initPresenter and initView, since it uses tv_tag and the presenter's model.
     */
    public void init4BindingAc(Other_userInfo other_userInfo) {
        tv_tag.setVisibility(View.GONE);
        isBindingAc = true;
        quickLoginPresenter.getPModelImpl().setOtherUserInfo(other_userInfo);
    }

    public void init4Register() {
        tv_tag.setVisibility(View.GONE);
        btn_submit.setText("立即注册");
    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both fields are read again on every click, so checks and presenter calls use the text
        // shown at that moment.
        mobile = clearEditPhoneNum.getText().toString();
        mobileCode = edt_verify.getText().toString();
        if (type == VerificationType) {
            mobile = AccountManager.getInstance().getMobile();
        }
        if (i == R.id.btn_send_verify_code) {
            if (checkData(i, mobile, mobileCode)) {
                switch (type) {
                    case VerificationType://验证手机号码原手机号码（账户安全验证码验证）
                        quickLoginPresenter.getSettingVerify(mobile, VerigyType.Verification_PhoneNun.getType());
                        break;
                    case ReplaceBinding:
                        quickLoginPresenter.getSettingVerify(mobile, VerigyType.ReplaceBinding.getType());
                        break;
                    default:
                        quickLoginPresenter.getVerify(mobile);
                }
            }
        } else if (i == R.id.btn_submit) {
            KeyBoardUtils.hideSoftInput(getBaseAct());
            // In the login activity, nothing is submitted until the agreement box is ticked; this
            // check runs before any field checks.
            if ((getBaseAct() instanceof LoginActivity && !((LoginActivity) getBaseAct()).isAgreeChecked())) {
                ToastUtil.showToast("请勾选并阅读《用户使用协议》和《好药师隐私政策》");
                return;
            }
            if (checkData(i, mobile, mobileCode)) {
                switch (type) {
                    case VerificationType://设置手机号码(账户安全验证码验证)
                        quickLoginPresenter.verificationPhone(mobile, mobileCode);
                        break;
                    case ReplaceBinding://更换绑定
                        quickLoginPresenter.reBindPhoneNum(mobile, mobileCode, oldPhone, oldVerify);
                        break;
                    default:
                        if (isBindingAc) {
                            quickLoginPresenter.quickBinding(mobile, mobileCode);
                        } else {
                            quickLoginPresenter.quickLogin(mobile, mobileCode);
                        }
                        break;
                }
            }
        } else if (i == R.id.tv_send_voice) {
            if (checkData(i, mobile, mobileCode)) {
                switch (type) {
                    case VerificationType://验证手机号码原手机号码（账户安全验证码验证）
                        quickLoginPresenter.getVoiceCode(mobile, VerigyType.Verification_PhoneNun_voice.getType());
                        break;
                    case ReplaceBinding:
                        quickLoginPresenter.getVoiceCode(mobile, VerigyType.ReplaceBinding_voice.getType());
                        break;
                    default:
                        quickLoginPresenter.getVoiceCode(mobile);
                        break;
                }
            }
        } else if (v.getId() == R.id.tv_to_normal_login) {
            if (getBaseAct() instanceof LoginActivity) {
                ((LoginActivity) getBaseAct()).changeSelectLabel(false);
            }
        }
    }

    @Override
    public void startCountDown(boolean clickVoice) {
        timeCount = new TimeCount(mobile, clickVoice, new WeakReference<QuickLoginContract.View>(this));
        //对倒计时的时间 进行记录，防止用户进行切换时导致时间数据丢失
        long countDownTimes = 60 * 1000L;
        SettingsManager.getInstance().setMobileCode(String.valueOf(System.currentTimeMillis() + countDownTimes));
        new CountDownUtils(countDownTimes, new WeakReference<View>(btn_getVerify), timeCount).start();
    }

    @Override
    public void stopCountCown() {
        if (timeCount != null) {
            // Does nothing if no countdown has been created yet.
            CountDownUtils.sotpCountDown(new WeakReference<View>(btn_getVerify), timeCount);
        }
    }

    @Override
    public void changeCallTag(boolean isCalling) {
        if (isCalling) {
            ll_non_call.setVisibility(View.GONE);
            tv_calling.setVisibility(View.VISIBLE);
        } else {
            ll_non_call.setVisibility(View.VISIBLE);
            tv_calling.setVisibility(View.GONE);
        }
    }

    public void setQuickLoginResult(QuickLoginPresenter.QuickLoginResult quickLoginResult) {
        // A null result is ignored; if the presenter does not exist yet, it is created first so
        // the result is not lost.
        if (quickLoginPresenter != null && quickLoginResult != null) {
            quickLoginPresenter.setQuickLoginResult(quickLoginResult);
        } else if (quickLoginPresenter == null && quickLoginResult != null) {
            initPresenter();
            quickLoginPresenter.setQuickLoginResult(quickLoginResult);
        }
    }

    private boolean checkData(int viewId, String mobile, String mobileCode) {
        // The phone is checked first for every button, so an invalid phone blocks sending a code,
        // voice codes and submit alike.
        if (!NumberUtils.isMobileDefault(mobile)) {
            ToastUtil.showToast("请填写正确手机号码", Toast.LENGTH_SHORT);
            return false;
        } else if (R.id.btn_send_verify_code == viewId) {
            return true;
        } else if (R.id.tv_send_voice == viewId) {
            // TimeCount.nextShow makes the send button unclickable while the SMS countdown runs,
            // so a voice code is refused during that time.
            if (btn_getVerify.isClickable()) {
                return true;
            } else {
                ToastUtil.showToast("短信正在发送中，请耐心等待", Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            // Only submit reaches this branch; it needs a non-empty code but does not check its
            // length.
            if (TextUtils.isEmpty(mobileCode)) {
                ToastUtil.showToast("请填写验证码", Toast.LENGTH_SHORT);
                return false;
            }
            return true;
        }
    }

    private boolean isSlideVerifyOk = false;

    //倒计时回调
    public static class TimeCount implements CountDownUtils.CountDownCallBack {
        private boolean clickVoice;
        private WeakReference<QuickLoginContract.View> viewWeakReference;

        TimeCount(String mobile, boolean clickVoice, WeakReference<QuickLoginContract.View> viewWeakReference) {
            this.clickVoice = clickVoice;
            this.viewWeakReference = viewWeakReference;
            // Saving the phone when the countdown is created lets onResume restore it together
            // with the end time.
            SettingsManager.getInstance().setPhone(mobile);
        }

        @Override
        public void nextShow(CountDownUtils.TimeUnit timeUnit, View view) {
            view.setClickable(false);
            view.setEnabled(false);
            ((TextView) view).setText(timeUnit.getFlashSaleTime() / 1000 + "秒");
            SettingsManager.getInstance().setClickVoice(clickVoice);
        }

        @Override
        public void finishShow(View view) {
            ((TextView) view).setText("发送验证码");
            view.setClickable(true);
            view.setEnabled(true);
            // Clearing the saved end time and phone stops onResume from restoring a finished
            // countdown.
            SettingsManager.getInstance().setMobileCode("");
            SettingsManager.getInstance().setPhone("");
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                // The cast needs the referenced view to be a QuickLoginFragment; the controls are
                // refreshed only if the fragment is still visible.
                QuickLoginFragment v = (QuickLoginFragment) viewWeakReference.get();
                if (v.isVisible()) {
                    viewWeakReference.get().refreshSlideVerify();
                    viewWeakReference.get().refreshLoginBtnStatus();
                    viewWeakReference.get().changeCallTag(false);
                }
            }
        }
    }

    @Override
    public Context getViewSelf() {
        return this.getContext();
    }

    @Override
    public void onRelease() {
        // Runs from onDestroyView, so the presenter is null afterwards, and getQuickLoginPresenter
        // then returns null until initPresenter runs again.
        quickLoginPresenter.onRelease();
        quickLoginPresenter = null;
        releaseClearEditText(clearEditPhoneNum, editWather);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onRelease();
    }

    private void releaseClearEditText(ClearEditText clearEditText, TextWatcher editWather) {
        if (clearEditText != null) {
            clearEditText.clearFocus();
            clearEditText.removeTextChangedListener(editWather);
        }
    }

    @Override
    public void refreshSlideVerify() {
    }

    //刷新提交按钮状态
    @Override
    public void refreshLoginBtnStatus() {
        mobile = clearEditPhoneNum.getText().toString();
        mobileCode = edt_verify.getText().toString();
        // Requires at least 11 characters; in the verification mode the field holds the masked
        // label, which always passes this test.
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
            // The send button needs both no running countdown (clickable) and a passed slide
            // check.
            if (btn_getVerify.isClickable() && isSlideVerifyOk) {
                btn_getVerify.setEnabled(true);
            } else {
                btn_getVerify.setEnabled(false);
            }
            if (TextUtils.isEmpty(mobileCode)) {
                btn_submit.setEnabled(false);
            } else {
                btn_submit.setEnabled(true);
            }
            sv_seek_code.setEnabled(true);
        } else {
            // With a short phone only the slide and send controls are disabled; submit keeps its
            // current state.
            sv_seek_code.setEnabled(false);
            btn_getVerify.setEnabled(false);
        }
    }

    @Override
    public void repeatBindingDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setMessage(title);
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Continue asks the presenter to change the binding, and cancel logs out.
                quickLoginPresenter.changeBinding();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                quickLoginPresenter.logout();
            }
        });
        builder.show();
    }

    /**
     * Shared by the phone and code fields; only afterTextChanged acts, so every edit, including
     * the receiver's setText, refreshes the buttons.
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

    public void showCancelBtn(View.OnClickListener onClickListener) {
        btn_cancal.setVisibility(View.VISIBLE);
        btn_cancal.setOnClickListener(onClickListener);
    }

    // Keeps the first six digits of the code that follows 短信登录验证码为
    private String getCode(String sms) {
        // Returns null for null or empty input; if no digits follow, it returns an empty string.
        StringBuilder code = new StringBuilder();
        String s = null;
        if (sms != null && !"".equals(sms)) {
            // If the marker is missing, indexOf gives -1 and Math.max starts the scan at 0; the
            // first run of digits is taken, and the scan stops at the first non-digit after it.
            for (int i = Math.max(0, sms.indexOf("短信登录验证码为")); i < sms.length(); i++) {
                if (sms.charAt(i) >= '0' && sms.charAt(i) <= '9') {
                    code.append(sms.charAt(i));
                } else if (code.length() > 0) {
                    break;
                }
            }
            // For example, a run "12345678" gives "123456", while a run "1234" is returned whole.
            if (code.length() < 6)
                s = code.substring(0, code.length());
            else
                s = code.substring(0, 6);
        }
        return s;
    }

    SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();

    private class SMSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                StringBuffer SMSAddress = new StringBuffer();
                StringBuffer SMSContent = new StringBuffer();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    try {
                        // A long message can come in several parts; the bodies are joined in
                        // order, and any parsing error is ignored and leaves only the text read so
                        // far.
                        Object[] pdusObjects = (Object[]) bundle.get("pdus");
                        SmsMessage[] messages = new SmsMessage[pdusObjects.length];
                        for (int i = 0; i < pdusObjects.length; i++) {
                            messages[i] = SmsMessage.createFromPdu((byte[]) pdusObjects[i]);
                        }
                        for (SmsMessage message : messages) {
                            SMSAddress.append(message.getDisplayOriginatingAddress());
                            SMSContent.append(message.getDisplayMessageBody());
                        }
                    } catch (Exception ignored) {

                    }
                }
                // Only messages that contain the login-code marker are used; filling the field
                // runs the watcher, then callOnClick sends the code through the normal submit
                // checks.
                if (SMSContent.toString().contains("短信登录验证码为")) {
                    edt_verify.setText(getCode(SMSContent.toString().trim()));
                    btn_submit.callOnClick();
                }
            }
        }
    }

    /**
     * Can be null before initPresenter or after onRelease.
     */
    public QuickLoginContract.Presenter getQuickLoginPresenter() {
        return quickLoginPresenter;
    }
}
