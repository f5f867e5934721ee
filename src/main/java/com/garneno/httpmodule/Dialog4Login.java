/*
 * Shows a non-cancelable phone login dialog, checks the phone number, and logs in by sending the
 * phone number and SMS code to the server; when a matching SMS arrives it also fills in the code
 * and submits it automatically. Callers take the shared instance and call createDialog with a
 * Context, which registers the SMS receiver, builds and shows the dialog, and routes all four
 * clickable views to onClick. The dialog and instance live in static fields, and the dismiss
 * listener unregisters the receiver and clears both, so the next createDialog starts from scratch.
 * A successful login stores the account and dismisses the dialog, which runs that same cleanup.
 */
package com.garneno.httpmodule;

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

import com.garneno.constantresmodule.constants.Account;
import com.garneno.httpmodule.api.PublicHttpApi;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.PrintLog;
import com.garneno.utilsmodule.TextViewWithDiffUtil;
import com.garneno.utilsmodule.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Dialog4Login implements View.OnClickListener {
    /**
     * Shared object handed out by getInstance; set back to null when the dialog is dismissed.
     */
    private static Dialog4Login instance;
    /**
     * Static, so at most one login dialog exists at a time; createDialog does nothing while this
     * is non-null.
     */
    private static AlertDialog sAlertDialog;
    private EditText phoneNumView;
    private EditText verCodeView;
    /**
     * Created with the object but registered only in createDialog and unregistered by the dismiss
     * listener, which ties its registration to the dialog's lifetime.
     */
    private SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();

    /**
     * Creates the object on the first call, or after a dismiss has reset instance to null;
     * otherwise returns the existing one.
     */
    public static Dialog4Login getInstance() {
        if (instance == null) {
            synchronized (Dialog4Login.class) {
                instance = new Dialog4Login();
                PrintLog.e("loginDialog", "new instance");
            }
        }
        PrintLog.e("loginDialog", "take instance");
        return instance;
    }

    public void createDialog(Context pContext) {
        if (sAlertDialog == null) {
            PrintLog.e("loginDialog", "createDialog");
            final WeakReference<Context> mContext = new WeakReference<>(pContext);
            final Context context = mContext.get();
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            // Registered on pContext and later unregistered through context, which refers to the
            // same object; the null check above keeps a second registration from happening before
            // a dismiss.
            pContext.registerReceiver(receiver, filter);
            LayoutInflater factory = LayoutInflater.from(context);
            View view = factory.inflate(R.layout.dialog_login, null);
            instance = new Dialog4Login();
            AlertDialog.Builder builder = new AlertDialog.Builder(pContext);
            // Not cancelable, so the back key and outside taps leave it open; within this class it
            // closes only through the back button, a successful login or the owner's destruction.
            builder.setCancelable(false).setView(view);
            sAlertDialog = builder.create();
            sAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on cancel as well as dismiss, since cancel dismisses; clearing both
                    // statics lets getInstance and createDialog build afresh next time.
                    context.unregisterReceiver(receiver);
                    sAlertDialog = null;
                    instance = null;
                }
            });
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
            phoneNumView = view.findViewById(R.id.et_loginDialog_phone);
            verCodeView = view.findViewById(R.id.et_loginDialog_vCode);
            Button sendVcodeView = view.findViewById(R.id.btn_loginDialog_sendVcode);
            Button loginView = view.findViewById(R.id.btn_loginDialog_submit);
            TextView callingView = view.findViewById(R.id.tv_loginDialog_call);
            callingView.setText(TextViewWithDiffUtil.getInstance().
                    diffColor("收不到验证码？使用 免费语音获取", 10, 16, "#fe0101"));
            Button cancleView = view.findViewById(R.id.btn_loginDialog_back);
            sendVcodeView.setOnClickListener(this);
            loginView.setOnClickListener(this);
            cancleView.setOnClickListener(this);
            callingView.setOnClickListener(this);
            sAlertDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        String mobile = phoneNumView.getText().toString();
        int id = v.getId();
        if (id == R.id.btn_loginDialog_submit) {
            if (canGo()) {
                if (TextUtils.isEmpty(verCodeView.getText().toString())) {
                    ToastUtil.showToast("请填写验证码", Toast.LENGTH_LONG);
                } else {
                    login();
                }
            }
        } else if (id == R.id.btn_loginDialog_back) {
            // cancel goes through the dismiss listener, so the receiver is unregistered and both
            // statics are cleared.
            sAlertDialog.cancel();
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

    private void sendVerifyCode(String mobile) {

    }

    private void sendVoiceCode(String mobile) {
    }

    private void login() {
        // The verification code is sent as the password under the keys username and password; the
        // call is asynchronous, so the dialog stays open until a callback runs.
        PublicHttpApi service = HttpUtils_2.getInstance().getRetrofit().create(PublicHttpApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("username", phoneNumView.getText().toString());
        params.put("password", verCodeView.getText().toString());
        Call<Account> lAccountCall = service.loginLoader(params);
        lAccountCall.enqueue(new JztNetCallback<Account>()
                .setJztNetExecute(new JztNetExecute<Account>() {
                    @Override
                    public void onSuccess(Call call, Response<Account> response, int flag) {
                        AccountManager.getInstance().saveAccountInfo(response.body());
                        ToastUtil.showToast("登录完了", Toast.LENGTH_LONG);
                        // Guarded because the dialog may already be gone when the asynchronous
                        // response arrives, leaving the static null.
                        if (sAlertDialog != null) {
                            sAlertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        ToastUtil.showToast("登录失败", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        // A response reported through onSpecial gets the same failure toast as a
                        // network failure.
                        ToastUtil.showToast("登录失败", Toast.LENGTH_LONG);
                    }
                }).build());
    }

    /*
    * 从字符串中提取“短信登录验证码为”之后的前6位数字（不足6位时全部返回）
    * 用于从短信中获取验证码
    * @param sms 短信内容
    * @return 提取得到的验证码
    */
    public String getCode(String sms) {
        StringBuffer code = new StringBuffer();

        if (sms == null || "".equals(sms)) {
            return null;
        }
        // If the marker is absent, indexOf returns -1 and the scan starts at 0. Digits are
        // collected from the first digit onward, and the first non-digit after them stops the
        // scan; for "...短信登录验证码为1234567，..." it collects 1234567 and the code below returns
        // "123456".
        for (int i = Math.max(0, sms.indexOf("短信登录验证码为")); i < sms.length(); i++) {
            if ('0' <= sms.charAt(i) && sms.charAt(i) <= '9') {
                code.append(sms.charAt(i));
            } else if (code.length() > 0) {
                break;
            }
        }
        // Fewer than six digits are returned whole, and no digits at all yield an empty string,
        // not null.
        if (code.length() < 6) {
            sms = code.substring(0, code.length());
        } else {
            sms = code.substring(0, 6);
        }
        return sms;
    }

    /**
     * Only the length is checked, so any 11-character text passes; a failed check shows a toast
     * and returns false.
     */
    private boolean canGo() {
        boolean result = false;
        if (TextUtils.isEmpty(phoneNumView.getText().toString())) {
            ToastUtil.showToast("请填写手机号码", Toast.LENGTH_LONG);
        } else if (phoneNumView.getText().toString().length() != 11) {
            ToastUtil.showToast("请填写正确的手机号码,手机号码为11位数字", Toast.LENGTH_LONG);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Inner and non-static, so it writes straight into this object's verCodeView and calls its
     * login.
     */
    private class SMSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到短信
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                StringBuffer SMSAddress = new StringBuffer();
                StringBuffer SMSContent = new StringBuffer();
                Bundle bundle = intent.getExtras();// 获取短信内容
                if (bundle != null) {
                    // The extras carry the raw PDUs under "pdus"; a long SMS arrives as several,
                    // so their bodies are joined before the search.
                    Object[] pdusObjects = (Object[]) bundle.get("pdus");
                    // 解析短信
                    SmsMessage[] messages = new SmsMessage[pdusObjects.length];
                    for (int i = 0; i < pdusObjects.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdusObjects[i]);
                    }
                    for (SmsMessage message : messages) {
                        SMSAddress.append(message.getDisplayOriginatingAddress());// 获取发件人号码
                        SMSContent.append(message.getDisplayMessageBody());// 获取短信内容
                    }
                }
                // Only a text containing the marker phrase triggers extraction; a non-empty result
                // fills the code field and logs in without waiting for the submit button.
                if (SMSContent.toString().contains("短信登录验证码为")) {
                    verCodeView.setText(getCode(SMSContent.toString().trim()));
                    if (!TextUtils.isEmpty(verCodeView.getText())) {
                        login();
                    }
                }
            }
        }
    }
}
