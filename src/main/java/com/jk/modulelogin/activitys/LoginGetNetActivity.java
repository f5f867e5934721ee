/*
 * initView binds the phone and code fields and the two buttons. The code button runs sendCode and
 * the login button runs login, and both first validate the phone through checkedPhone. A
 * successful code request starts a 60-second CountDownTimer that counts down on the button and
 * then re-enables it. A successful login stores the returned session through saveSession, posts an
 * EventBus event, returns RESULT_OK and closes the screen. Requests run on the IO scheduler and
 * report on the main thread, so their callbacks update views directly.
 */
package com.jk.modulelogin.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jk.libbase.server.ApiClient;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.libbase.utils.SensorsOperaUtil;
import com.jk.libbase.utils.ToastUtil;
import com.jk.modulelogin.R;
import com.jk.modulelogin.model.LoginModel;
import com.jk.modulelogin.server.LoginApiService;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.teldanix.lib.http.HttpResponse;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 手机号验证码登录: phone → SMS code → sign in. The session (token, user, shop ids) is stored where
 * AppToken/AppConfig read it, the sign-in is announced on the EventBus, then the screen returns to its caller.
 */
public class LoginGetNetActivity extends HealthBaseActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * 60 000 ms, counted down in 1-second ticks, so the label runs through about sixty values.
     */
    private static final long CODE_WAIT_MILLIS = 60_000L;

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private CountDownTimer codeTimer;

    @Override
    public int getContentLayoutId() {
        return R.layout.login_activity_get_net;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.login_title;
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(v -> {
            sendCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            login();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void setDataToView() {
    }

    private LoginApiService service() {
        return ApiClient.getInstance().getApiService(LoginApiService.class);
    }

    /** The phone as typed, or null (after telling the user) when it is not an 11-digit number. */
    private String checkedPhone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showCenterText("请填写手机号码");
            return null;
        }
        // The check is on length alone: the trimmed text must be exactly 11 characters.
        if (phone.length() != 11) {
            ToastUtil.showCenterText("请填写正确的手机号码,手机号码为11位数字");
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // Disabled before the request so repeated taps send nothing more. An error re-enables it,
        // while success leaves it off until the timer finishes.
        tvGetCode.setEnabled(false);
        service().sendMsd(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        ToastUtil.showCenterText("验证码已发送");
                        startCodeTimer();
                    }

                    @Override
                    public void onError(String msg) {
                        tvGetCode.setEnabled(true);
                        ToastUtil.showCenterText(msg);
                    }
                });
    }

    /** The code button stays off for a minute, counting down. */
    private void startCodeTimer() {
        // Integer division truncates, so 59 400 ms left shows as 59.
        codeTimer = new CountDownTimer(CODE_WAIT_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(R.string.login_get_code);
            }
        }.start();
    }

    private void login() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // The code is only checked for being non-empty. The server judges whether it is right.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showCenterText("请填写验证码");
            return;
        }
        // Both callbacks dismiss this loading dialog, whichever way the request ends.
        showLoadingDialog(this);
        service().login(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<LoginModel>() {
                    @Override
                    public void onSuccess(LoginModel data) {
                        dismissDialog();
                        // The session is stored before the event is posted, so any listener that
                        // reads the stored user on that event finds it already written.
                        saveSession(data, phone);
                        // the screens that wait for a sign-in (loginOk, the mine and health tabs) hear this
                        EventBus.getDefault().post(new Intent().putExtra("LOGIN", "登录成功"));
                        // Lets a caller waiting on a result know that sign-in succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        dismissDialog();
                        ToastUtil.showCenterText(msg);
                    }
                });
    }

    private void saveSession(LoginModel data, String phone) {
        AppTokenKt.saveToken(data.getToken(), data.getRefreshToken());
        AppConfig config = AppConfig.getInstance();
        config.setUserId(data.getUserId());
        // The phone number returned by the server is preferred. The typed number is used when the
        // server sends none.
        config.setUserPhone(TextUtils.isEmpty(data.getPhone()) ? phone : data.getPhone());
        config.setUserName(data.getUserName());
        config.setUserType(data.getUserType());
        config.setOdyUt(data.getUt());
        config.setOdyUserId(data.getOdyUserId());
        config.setHysSid(data.getSid());
        config.setHysUid(data.getUid());
        // The analytics sign-in happens only when a user id came back.
        if (!TextUtils.isEmpty(data.getUserId())) {
            SensorsOperaUtil.login(data.getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no code was ever sent. Cancelling it stops ticks from writing to
        // the button after the screen is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before the base onCreate and is marked as ended once it returns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
