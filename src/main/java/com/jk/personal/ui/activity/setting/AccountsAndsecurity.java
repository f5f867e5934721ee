/*
 * Account-and-security screen offering a close button and account cancellation. Tapping
 * cancellation shows a SelectCommonDialog, and its confirm callback sends writeOff and handles the
 * reply on the main thread. Success dismisses the dialog, wipes the stored token and the user and
 * IM ids, starts the login screen with a notice and finishes; failure shows the server message in
 * a toast. Lifecycle overrides only add NBS tracing around the base calls.
 */
package com.jk.personal.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.ActivityManager;
import com.jk.libbase.dialog.SelectCommonDialog;
import com.jk.libbase.http.ApiFactory;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.libbase.utils.ToastUtil;
import com.jk.modulelogin.activitys.LoginGetNetActivity;
import com.jk.personal.R;
import com.jk.personal.R2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountsAndsecurity extends HealthBaseActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * R2 ids satisfy the annotation, while the comparisons use R ids. A close tap just finishes
     * the screen.
     */
    @OnClick({R2.id.button_finish,R2.id.tv_cancellation})
    public void onClick(View view){
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.button_finish) {
            finish();
        } else if (i == R.id.tv_cancellation) {
            SelectCommonDialog selectCommonDialog=new SelectCommonDialog(this);
            // The lambda ignores its items and view arguments; confirming only fires writeOff,
            // subscribed on the IO scheduler, with results delivered on the main thread so the
            // dialog and toast calls run on the UI thread.
            selectCommonDialog.setOnClickConfirm((items, v) -> ApiFactory.BASIC_API_SERVICE.writeOff()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResponse<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // The dialog is dismissed before cleanup so it is not left attached to
                            // an activity that clearAllData finishes.
                            selectCommonDialog.dismiss();
                            super.onSuccess(data);
                            clearAllData();
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            // On failure the dialog stays open, so the user can confirm again.
                            ToastUtil.showCenterToast(msg);
                        }
                    }));
            selectCommonDialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 注销后，清除当前所有数据
     */
    private void clearAllData(){
        // Credentials and ids are reset to empty strings, not null, and so is the static
        // LAST_USER_ID, so later reads see an empty value rather than the previous account.
        AppTokenKt.cleanToken();
        AppConfig.getInstance().setImAccount("");
        AppConfig.getInstance().setImToken("");
        AppConfig.getInstance().setUserId("");

        AppConfig.getInstance().setOdyUt("");
        AppConfig.getInstance().setOdyUserId("");
        AppConfig.getInstance().setHysSid("");
        AppConfig.getInstance().setHysUid("");
        AppConfig.LAST_USER_ID="";
        // ActivityManager's clear runs before the login activity is started, and this screen then
        // finishes itself.
        ActivityManager.getInstance().clear();
        startActivity(new Intent(AccountsAndsecurity.this, LoginGetNetActivity.class));
        ToastUtil.showCenterText("账号已注销，如有疑问请联系客服");
        finish();
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.accounts_and_security;
    }

    @Override
    public boolean isNeedHeader() {
        // No built-in header is requested, so getHeaderTitle returns -1 in place of a string
        // resource.
        return  false;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
