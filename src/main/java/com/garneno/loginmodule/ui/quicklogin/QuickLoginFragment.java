/*
 * Drives a phone-number-plus-code screen whose submit action depends on the mode set by the "type"
 * argument: quick login or account binding (0), verifying the already bound phone (1), or
 * rebinding to a new phone (2). Clicks are checked by checkData and routed to the presenter, which
 * calls back into startCountDown, stopCountCown, changeCallTag and repeatBindingDialog. TimeCount
 * writes the countdown's remaining time, phone and voice flag into SettingsManager on every tick,
 * so onResume can restart an unfinished countdown. An SMS receiver is registered in onResume and
 * unregistered in onPause; it pulls the code out of an incoming message and submits it
 * automatically.
 */
package com.garneno.loginmodule.ui.quicklogin;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.httpmodule.model.VerigyType;
import com.garneno.loginmodule.R;
import com.garneno.loginmodule.model.Other_userInfo;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.SettingsManager;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.widgetmodule.widget.ClearEditText;
import com.garneno.widgetmodule.widget.CountDownUtils;

import java.lang.ref.WeakReference;

/**
 * Acts as the click listener for the send, submit and voice controls, and as the contract view the
 * presenter calls back into.
 */
public class QuickLoginFragment extends BaseFragment<BaseActivity> implements View.OnClickListener, QuickLoginContract.View {
    private QuickLoginContract.Presenter quickLoginPresenter;

    private ClearEditText clearEditPhoneNum;
    private Button btn_getVerify;
    private EditText edt_verify;
    private TextView tv_useVoice;
    private Button btn_submit;
    private TextView tv_tag;
    private View ll_non_call;
    private View tv_calling;
    private Button btn_cancal;
    /**
     * Set only by init4BindingAc; in mode 0 it makes submit call quickBinding instead of
     * quickLogin.
     */
    private boolean isBindingAc = false;
    /**
     * Overwritten by onClick and refreshLoginBtnStatus from the input fields, so startCountDown
     * uses whatever phone was read last.
     */
    private String mobile;
    private String mobileCode;
    /**
     * 1.验证手机号码；2.换绑手机号码
     */
    private int type = 0;
    /**
     * Filled only in rebinding mode, from the arguments, and set to empty strings when either key
     * is missing; both are passed unchanged to reBindPhoneNum.
     */
    private String oldPhone;
    private String oldVerify;

    /**
     * 验证手机号
     */
    public static final int VerificationType = 1;
    /**
     * 换绑
     */
    public static final int ReplaceBinding = 2;
    /**
     * One instance for the fragment's life, registered in onResume and unregistered in onPause so
     * each registration has a matching removal.
     */
    SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();
    /**
     * Holds the most recent countdown callback; stopCountCown does nothing while it is still null.
     */
    private TimeCount timeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复未结束的验证码倒计时
        if (!TextUtils.isEmpty(SettingsManager.getInstance().getMoibleCode())) {
            // In rebinding mode the phone field is cleared and the stored remaining time is reset
            // to "0" before the countdown is rebuilt from it.
            if (ReplaceBinding == type) {
                clearEditPhoneNum.setText("");
                SettingsManager.getInstance().setMobileCode(String.valueOf(0));
                timeCount = new TimeCount(SettingsManager.getInstance().getPhone(),SettingsManager.getInstance().getClickVoice(), new WeakReference<QuickLoginContract.View>(this));
                new CountDownUtils(Long.valueOf(SettingsManager.getInstance().getMoibleCode()), new WeakReference<TextView>(btn_getVerify), timeCount).start();
            } else if (!TextUtils.isEmpty(SettingsManager.getInstance().getPhone())) {
                clearEditPhoneNum.setText(SettingsManager.getInstance().getPhone());
                timeCount = new TimeCount(SettingsManager.getInstance().getPhone(),SettingsManager.getInstance().getClickVoice(), new WeakReference<QuickLoginContract.View>(this));
                new CountDownUtils(Long.valueOf(SettingsManager.getInstance().getMoibleCode()), new WeakReference<TextView>(btn_getVerify), timeCount).start();
            }
        }

        // Listening for incoming SMS lets the receiver auto-fill and submit the code.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the registration in onResume; unregistering a receiver that is not
        // registered throws.
        getActivity().unregisterReceiver(receiver);
        KeyBoardUtils.hideSoftInput(getBaseAct());
    }

    @Override
    protected void initPresenter() {
        // Created lazily so setQuickLoginResult can build the presenter before the base class
        // calls this.
        if (null == quickLoginPresenter) {
            quickLoginPresenter = new QuickLoginPresenter(this);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_quickmessagelogin;
    }

    @Override
    protected void initListener() {
        btn_getVerify.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_useVoice.setOnClickListener(this);

    }

    @Override
    protected void initView(View parentView) {
        clearEditPhoneNum = parentView.findViewById(R.id.clet_phone);
        btn_getVerify = parentView.findViewById(R.id.btn_send_verify_code);
        edt_verify = parentView.findViewById(R.id.edt_verify_code);
        tv_useVoice = parentView.findViewById(R.id.tv_send_voice);
        btn_submit = parentView.findViewById(R.id.btn_submit);
        btn_cancal = parentView.findViewById(R.id.btn_cancel);
        tv_tag = parentView.findViewById(R.id.tv_reg_tag);
        ll_non_call = parentView.findViewById(R.id.ll_non_call);
        tv_calling = parentView.findViewById(R.id.tv_calling);
        edt_verify.addTextChangedListener(editWather);
        // Reset to 0 first so a missing argument bundle or an unknown "type" value falls back to
        // quick login or binding.
        type = 0;
        if (null != getArguments()) {
            switch (getArguments().getInt("type")) {
                case VerificationType:
                    initVerificationPhoneView();
                    type = 1;
                    break;
                case ReplaceBinding:
                    initReplaceBindingView();
                    type = 2;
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
        // The phone watcher is attached only after the mode setup, so the masked label set in
        // verification mode does not trigger refreshLoginBtnStatus.
        clearEditPhoneNum.addTextChangedListener(editWather);
        // Empty phone disables both buttons; a prefilled phone with an empty code disables only
        // submit.
        if (TextUtils.isEmpty(clearEditPhoneNum.getText())) {
            btn_getVerify.setEnabled(false);
            btn_submit.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(edt_verify.getText())) {
                btn_submit.setEnabled(false);
            }
        }
    }

    private void initVerificationPhoneView() {
        mobile = AccountManager.getInstance().getMobile();
        tv_tag.setVisibility(View.GONE);
        if (checkPhoneNum(mobile)) {
            // An empty filter array removes every input filter on the field, so none of them can
            // cut or reject the label text.
            clearEditPhoneNum.setFilters(new InputFilter[0]);
            clearEditPhoneNum.setText(verificationTag(mobile));
            clearEditPhoneNum.setEnabled(false);
            clearEditPhoneNum.setFocusable(false);
            btn_submit.setText("下一步");
        } else {
            // A missing or invalid bound phone closes the host activity instead of showing the
            // screen.
            getBaseAct().finish();
        }
    }

    private void initReplaceBindingView() {
        btn_submit.setText("完 成");
        clearEditPhoneNum.setFocusable(true);
        tv_tag.setVisibility(View.GONE);
    }

    /**
     * Null or empty input returns false without reaching NumberUtils.
     */
    private boolean checkPhoneNum(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (NumberUtils.isPhoneValid(phone)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the first three characters and everything from index 7, e.g. 12345678901 gives
     * "已绑定手机:123****8901"; a string shorter than 7 characters throws.
     */
    private String verificationTag(String phone) {
        String end = phone.substring(7);
        String start = phone.substring(0, 3);
        StringBuffer buffer = new StringBuffer("已绑定手机:");
        return buffer.append(start).append("****").append(end).toString();
    }

    /**
     * 模块间跳转时候的界面
     *
     * @param other_userInfo
     */
    public void init4BindingAc(Other_userInfo other_userInfo) {
        tv_tag.setVisibility(View.GONE);
        isBindingAc = true;
        quickLoginPresenter.getPModelImpl().setOtherUserInfo(other_userInfo);
    }

    /**
     * 注册时候的界面
     */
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
        // Both fields are re-read on every click; in verification mode the field shows a masked
        // label, so the bound mobile from AccountManager is used instead.
        mobile = clearEditPhoneNum.getText().toString();
        mobileCode = edt_verify.getText().toString();
        if (QuickLoginFragment.VerificationType == type) {
            mobile = AccountManager.getInstance().getMobile();
        }
        // Each of the three controls is validated first, then mapped to a presenter call by mode;
        // modes 1 and 2 pass a VerigyType code, while mode 0 uses the overloads without one.
        if (i == R.id.btn_send_verify_code) {
            if (checkData(i, mobile, mobileCode)) {
                switch (type) {
                    case QuickLoginFragment.VerificationType:
                        quickLoginPresenter.getSettingVerify(mobile, VerigyType.Verification_PhoneNun.getType());
                        break;
                    case QuickLoginFragment.ReplaceBinding:
                        quickLoginPresenter.getSettingVerify(mobile, VerigyType.ReplaceBinding.getType());
                        break;
                    default:
                        quickLoginPresenter.getVerify(mobile);
                        break;
                }
            }
        } else if (i == R.id.btn_submit) {
            if (checkData(i, mobile, mobileCode)) {
                switch (type) {
                    case QuickLoginFragment.VerificationType:
                        quickLoginPresenter.verificationPhone(mobile, mobileCode);
                        break;
                    case QuickLoginFragment.ReplaceBinding:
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
                    case QuickLoginFragment.VerificationType:
                        quickLoginPresenter.getVoiceCode(mobile, VerigyType.Verification_PhoneNun_voice.getType());
                        break;
                    case QuickLoginFragment.ReplaceBinding:
                        quickLoginPresenter.getVoiceCode(mobile, VerigyType.ReplaceBinding_voice.getType());
                        break;
                    default:
                        quickLoginPresenter.getVoiceCode(mobile);
                        break;
                }
            }
        }
    }

    @Override
    public void startCountDown(boolean clickVoice) {
        // Sixty seconds, 60 * 1000 = 60000 ms; the TimeCount constructor also stores this phone in
        // SettingsManager for onResume.
        timeCount = new TimeCount(mobile,clickVoice, new WeakReference<QuickLoginContract.View>(this));
        new CountDownUtils(60 * 1000, new WeakReference<TextView>(btn_getVerify), timeCount).start();
    }

    @Override
    public void stopCountCown() {
        if (timeCount != null) {
            CountDownUtils.sotpCountDown(new WeakReference<TextView>(btn_getVerify), timeCount);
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

    /**
     * A null result is ignored; otherwise the presenter is created first when it does not exist
     * yet.
     */
    public void setQuickLoginResult(QuickLoginPresenter.QuickLoginResult quickLoginResult) {
        if (quickLoginPresenter != null && quickLoginResult != null) {
            quickLoginPresenter.setQuickLoginResult(quickLoginResult);
        } else if (quickLoginPresenter == null && quickLoginResult != null) {
            initPresenter();
            quickLoginPresenter.setQuickLoginResult(quickLoginResult);
        }
    }

    /**
     * Checks run in order: empty phone, length not 11 (e.g. "1381234" with 7 characters fails),
     * then the send button passes without a code, voice is refused while the send button is
     * unclickable, and any other control requires a code.
     */
    private boolean checkData(int viewId, String mobile, String mobileCode) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请填写手机号码", Toast.LENGTH_SHORT);
            return false;
        } else {
            if (mobile.length() != 11) {
                ToastUtil.showToast("请填写正确的手机号码,手机号码为11位数字", Toast.LENGTH_SHORT);
                return false;
            } else if (R.id.btn_send_verify_code == viewId) {
                return true;
            } else if (R.id.tv_send_voice == viewId) {
                if (!btn_getVerify.isClickable()) {
                    ToastUtil.showToast("短信正在发送中，请耐心等待", Toast.LENGTH_SHORT);
                    return false;
                } else {
                    return true;
                }
            } else if (TextUtils.isEmpty(mobileCode)) {
                ToastUtil.showToast("请填写验证码", Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    @Override
    public WeakReference<QuickLoginFragment> getViewSelf() {
        // Returns a new weak reference on each call.
        return new WeakReference<QuickLoginFragment>(this);
    }

    @Override
    public void onRelease() {
        // After this the field is null, so a later setQuickLoginResult builds a fresh presenter.
        quickLoginPresenter.onRelease();
        quickLoginPresenter = null;
    }

    @Override
    public void refreshLoginBtnStatus() {
        // The send button is enabled only for a phone of at least 11 characters while the button
        // is still clickable, i.e. not counting down; with a shorter phone only the send button is
        // disabled and submit keeps its previous state.
        mobile = clearEditPhoneNum.getText().toString();
        mobileCode = edt_verify.getText().toString();
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
            if (btn_getVerify.isClickable()) {
                btn_getVerify.setEnabled(true);
            } else {
                btn_getVerify.setEnabled(false);
            }
            if (TextUtils.isEmpty(mobileCode)) {
                btn_submit.setEnabled(false);
            } else {
                btn_submit.setEnabled(true);
            }
        } else {
            btn_getVerify.setEnabled(false);
        }
    }

    /**
     * Shared by the phone and code fields; only afterTextChanged does work.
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

    @Override
    public void repeatBindingDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog alertDialog = builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setMessage(title);
        // "继续" asks the presenter to change the binding; "取消" reports the quick login as
        // successful through the stored result callback.
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                quickLoginPresenter.changeBinding();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                quickLoginPresenter.getQuickLoginResult().onSuccess4quick();
            }
        });
        builder.show();
    }

    public void showCancelBtn(View.OnClickListener onClickListener) {
        // The cancel button is shown only when a caller supplies its listener.
        btn_cancal.setVisibility(View.VISIBLE);
        btn_cancal.setOnClickListener(onClickListener);
    }

    /**
     * 验证码按钮的倒计时回调
     */

    public static class TimeCount implements CountDownUtils.CountDownCallBack {

        /**
         * Weak so a running countdown does not keep the fragment alive; finishShow checks it
         * before use.
         */
        private WeakReference<QuickLoginContract.View> viewWeakReference;
        private boolean clickVoice;

        public TimeCount(String mobile, boolean clickVoice, WeakReference<QuickLoginContract.View> viewWeakReference) {
            this.clickVoice = clickVoice;
            this.viewWeakReference = viewWeakReference;
            // Saving the phone here lets onResume refill the field when the countdown is restored.
            SettingsManager.getInstance().setPhone(mobile);
        }

        @Override
        public void nextShow(CountDownUtils.TimeUnit timeUnit, View view) {
            // On each tick the button is disabled and shows whole seconds, e.g. 45000 ms gives
            // "45秒"; the remaining milliseconds and the voice flag are persisted so onResume can
            // resume from them.
            view.setClickable(false);
            ((TextView) view).setEnabled(false);
            ((TextView) view).setText(timeUnit.getFlashSaleTime() / 1000 + "秒");
            SettingsManager.getInstance().setMobileCode(String.valueOf(timeUnit.getFlashSaleTime()));
            SettingsManager.getInstance().setClickVoice(clickVoice);
        }

        @Override
        public void finishShow(View view) {
            ((TextView) view).setText("发送验证码");
            ((TextView) view).setClickable(true);
            ((TextView) view).setEnabled(true);
            SettingsManager.getInstance().setMobileCode("");
            SettingsManager.getInstance().setPhone("");
            // The view callbacks run only while the fragment is still reachable; the call tag is
            // reset only for voice countdowns.
            if (null != viewWeakReference && null != viewWeakReference.get()) {
                viewWeakReference.get().refreshLoginBtnStatus();
                if (clickVoice) {
                    viewWeakReference.get().changeCallTag(false);
                }
            }
        }
    }

    private class SMSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message parts from the "pdus" extra are decoded in order and their senders and
            // bodies concatenated, so a multipart message is checked as one text.
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                StringBuffer SMSAddress = new StringBuffer();//短信发送号码
                StringBuffer SMSContent = new StringBuffer();//短信内容
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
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

                // Only messages containing the login-code phrase are used; other incoming SMS are
                // ignored.
                if (SMSContent.toString().contains("短信登录验证码为")) {
                    // Setting the text fires the shared watcher, so the button states refresh
                    // before the automatic submit.
                    edt_verify.setText(getCode(SMSContent.toString().trim()));
                    if (QuickLoginFragment.VerificationType == type) {
                        mobile = AccountManager.getInstance().getMobile();
                    }


                    // Auto-submits with the same mode routing as the submit button, once both a
                    // code and a phone are present.
                    if (!TextUtils.isEmpty(edt_verify.getText()) && !TextUtils.isEmpty(mobile)) {
                        switch (type) {
                            case QuickLoginFragment.VerificationType:
                                quickLoginPresenter.verificationPhone(mobile, mobileCode);
                                break;
                            case QuickLoginFragment.ReplaceBinding:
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
                }
            }
        }
    }

    /**
     * Returns null for a null or empty message; otherwise scans from the code phrase, or from
     * index 0 when the phrase is absent.
     */
    private String getCode(String sms) {
        StringBuffer code = new StringBuffer();
        if (sms != null && !"".equals(sms)) {
            for (int i = Math.max(0, sms.indexOf("短信登录验证码为")); i < sms.length(); i++) {
                // Chars 48 to 57 are ASCII '0' to '9'; digits are collected until the first
                // non-digit that follows them, so only the first run of digits is kept.
                if (sms.charAt(i) >= 48 && sms.charAt(i) <= 57) {
                    code.append(sms.charAt(i));
                } else if (code.length() > 0) {
                    break;
                }
            }
            // 如果短信动态码不足六位，那么我们如下操作
            if (code.length() < 6) {
                return code.substring(0, code.length());
            }

            // 截取前6位数字为短信验证码
            return code.substring(0, 6);
        } else {
            return null;
        }

    }

    /**
     * Null after onRelease until initPresenter or setQuickLoginResult creates a new presenter.
     */
    public QuickLoginContract.Presenter getQuickLoginPresenter() {
        return quickLoginPresenter;
    }
}
