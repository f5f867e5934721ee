/*
 * Shows a modal login dialog that asks for a phone number and an SMS code, then signs in through
 * the PublicHttpApi loginLoader call and saves the returned account. While the dialog is open, an
 * SMS receiver watches incoming messages, pulls the code out of any login message, fills it in and
 * submits it. The static sAlertDialog means only one dialog exists at a time. Its dismiss listener
 * unregisters the receiver and clears both static fields, and when the host is a LifecycleOwner
 * the dialog is dismissed on ON_DESTROY so that cleanup still runs.
 */
package com.garneno.support.http;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garneno.support.R;
import com.garneno.support.constants.Account;
import com.garneno.support.http.api.PublicHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.TextViewWithDiffUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 因为需要AlertDialog setOnDismissListener ，所以LoginDialog 只能每次new 对象，并且 recycle
 */

public class Dialog4Login implements View.OnClickListener {

    /**
     * Cleared in the dismiss listener, so a later getInstance call builds a fresh object.
     */
    private static Dialog4Login instance;

    public static Dialog4Login getInstance() {
        // Only the null test guards creation, and the synchronized block does not test again.
        if (instance == null) {
            synchronized (Dialog4Login.class) {
                instance = new Dialog4Login();
                PrintLog.e("loginDialog", "new instance");
            }
        }
        PrintLog.e("loginDialog", "take instance");
        return instance;
    }

    /**
     * Non-null while a dialog is showing, so createDialog does nothing until the current dialog is
     * dismissed.
     */
    private static AlertDialog sAlertDialog;

    private EditText phoneNumView;
    private EditText verCodeView;

    public void createDialog(Context pContext) {
        if (sAlertDialog == null) {
            PrintLog.e("loginDialog", "createDialog");
            // The dismiss listener captures this local to unregister the receiver that is
            // registered on pContext just below.
            Context context = new WeakReference<>(pContext).get();

            // 注册短信广播
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");

            // Registered before the dialog is shown so that a code arriving while the user types
            // is caught; it is unregistered only in onDismiss.
            pContext.registerReceiver(receiver, filter);

            LayoutInflater factory = LayoutInflater.from(context);
            final View view = factory.inflate(R.layout.dialog_login, null);

            // The click listeners set below are bound to this object, not to the new instance
            // stored here.
            instance = new Dialog4Login();
            AlertDialog.Builder builder = new AlertDialog.Builder(pContext);
            // Not cancelable, so the back key and outside touches leave it open; only the back
            // button, a successful login or destruction of the host closes it.
            builder.setCancelable(false).setView(view);

            sAlertDialog = builder.create();

            // 关闭时注销广播并释放对象
            sAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    context.unregisterReceiver(receiver);
                    sAlertDialog = null;
                    instance = null;
                }
            });
            // Hosts that are not LifecycleOwners get no observer, and their dialog closes only
            // through the buttons or a login.
            if (pContext instanceof LifecycleOwner) {
                // 页面销毁时关闭弹窗，由上面的监听注销广播并释放对象
                final AlertDialog dialog = sAlertDialog;
                ((LifecycleOwner) pContext).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            phoneNumView = (EditText) view.findViewById(R.id.et_loginDialog_phone);
            verCodeView = (EditText) view.findViewById(R.id.et_loginDialog_vCode);
            Button sendVcodeView = (Button) view.findViewById(R.id.btn_loginDialog_sendVcode);
            Button loginView = (Button) view.findViewById(R.id.btn_loginDialog_submit);
            TextView callingView = (TextView) view.findViewById(R.id.tv_loginDialog_call);
            // The string has 16 characters, so the range 10 to 16 covers its last six, the
            // voice-code option, which are colored #fe0101.
            callingView.setText(TextViewWithDiffUtil.getInstance().diffColor("收不到验证码？使用 免费语音获取", 10, 16, "#fe0101"));
            Button cancleView = (Button) view.findViewById(R.id.btn_loginDialog_back);
            sendVcodeView.setOnClickListener(this);
            loginView.setOnClickListener(this);
            cancleView.setOnClickListener(this);
            callingView.setOnClickListener(this);
            // Shown only after every listener is attached.
            sAlertDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The phone number is read on every click, including the back button, and only the two
        // send paths use it.
        String mobile = phoneNumView.getText().toString();
        int id = v.getId();
        if (id == R.id.btn_loginDialog_back) {
            sAlertDialog.cancel();
        } else if (id == R.id.btn_loginDialog_submit) {
            // The phone number is checked first, so an empty code produces a toast only once the
            // number has passed.
            if (canGo()) {
                if (TextUtils.isEmpty(verCodeView.getText().toString())) {
                    Toast.makeText(v.getContext(), "请填写验证码", Toast.LENGTH_LONG).show();
                } else {
                    login();
                }
            }
        } else if (id == R.id.tv_loginDialog_call) {
            if (canGo()) {
                sendVoiceCode(mobile);
            }
        } else if (id == R.id.btn_loginDialog_sendVcode) {
            if (canGo()) {
                sendVerifyCode(mobile);
            }
        }

    }

    private void login() {
        // The phone number goes in as "username" and the SMS code as "password" in the form map.
        PublicHttpApi service = HttpUtils.getInstance().getRetrofit().create(PublicHttpApi.class);
        final Map<String, String> params = new HashMap<>();
        params.put("username", phoneNumView.getText().toString());
        params.put("password", verCodeView.getText().toString());
        Call<Account> lAccountCall = service.loginLoader(params);
        lAccountCall.enqueue(new JztNetCallback<Account>().setJztNetExecute(new JztNetExecute<Account>() {
            @Override
            public void onSuccess(Call call, Response<Account> response, int flag) {
                // Dismissing after the account is saved runs the onDismiss cleanup, which
                // unregisters the receiver and resets the statics.
                AccountManager.getInstance().saveAccountInfo(response.body());
                Toast.makeText(phoneNumView.getContext(), "登录完了", Toast.LENGTH_LONG).show();
                if (sAlertDialog != null) {
                    sAlertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                Toast.makeText(phoneNumView.getContext(), "登录失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSpecial(Response pResponse, int type, int flag) {
                // The response body must be an Account, because its msg is shown without a null
                // check.
                Toast.makeText(phoneNumView.getContext(), ((Account) pResponse.body()).getMsg(), Toast.LENGTH_LONG).show();
            }
        }).build());
    }

    private void sendVerifyCode(final String mobile) {
    }

    private void sendVoiceCode(String mobile) {

    }

    /**
     * One receiver per object; the dismiss listener unregisters this same field of the object that
     * registered it.
     */
    private SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();

    /**
     * 短信广播接收器
     */
    private class SMSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                StringBuffer SMSAddress = new StringBuffer();
                StringBuffer SMSContent = new StringBuffer();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // A long SMS arrives as several PDUs, which are decoded in order and
                    // concatenated into one body and one address string.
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
                // Only messages containing the login-code phrase are used, and a non-empty
                // extracted code triggers login() directly without canGo().
                if (SMSContent.toString().contains("短信登录验证码为")) {
                    verCodeView.setText(getCode(SMSContent.toString().trim()));
                    if (!TextUtils.isEmpty(verCodeView.getText())) {
                        login();
                    }
                }
            }
        }
    }


    /**
     * 截取验证码
     */
    public String getCode(String sms) {
        // Trace: "...短信登录验证码为1234567，" yields the digit run 1234567, cut to 123456; a text with no
        // digits returns "".
        StringBuffer code = new StringBuffer();
        // Null or empty input returns null, not an empty string.
        if (sms == null || "".equals(sms)) {
            sms = null;
        } else {
            // Math.max turns a missing phrase (index -1) into 0, so the scan then starts at the
            // beginning of the message.
            for (int i = Math.max(0, sms.indexOf("短信登录验证码为")); i < sms.length(); i++) {
                // Only ASCII digits '0' to '9' are collected, and the first non-digit after the
                // run ends the scan.
                if (sms.charAt(i) >= 48 && sms.charAt(i) <= 57) {
                    code.append(sms.charAt(i));
                } else if (code.length() > 0) {
                    break;
                }
            }
            // Codes shorter than six digits are kept whole, and longer ones keep their first six.
            if (code.length() < 6) {
                sms = code.substring(0, code.length());
            } else {
                sms = code.substring(0, 6);
            }
        }
        return sms;
    }

    /**
     * 验证手机号码
     */
    private boolean canGo() {
        // Checks that the field is non-empty and exactly 11 characters long; the characters
        // themselves are not inspected.
        boolean result = false;
        if (TextUtils.isEmpty(phoneNumView.getText().toString())) {
            Toast.makeText(phoneNumView.getContext(), "请填写手机号码", Toast.LENGTH_LONG).show();
        } else if (phoneNumView.getText().toString().length() != 11) {
            Toast.makeText(phoneNumView.getContext(), "请填写正确的手机号码,手机号码为11位数字", Toast.LENGTH_LONG).show();
        } else {
            result = true;
        }
        return result;
    }

}
