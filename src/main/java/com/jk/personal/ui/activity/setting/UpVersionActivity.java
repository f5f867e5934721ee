/*
 * Shows the installed version name, then asks the login API for the version in effect on the
 * server. Only when VersionUpdateUtil.checkVersion judges that version newer does the screen show
 * the new version text and the update button. The request runs on the io scheduler and its result
 * is applied on the main thread. The button hands the update flow to
 * VersionUpdateUtil.checkUpdate. onCreate wraps the base creation in start and end calls of the
 * tracing agent.
 */
package com.jk.personal.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.ToastUtil;
import com.jk.modulelogin.model.UpdateModel;
import com.jk.modulelogin.versionupdate.VersionUpdateUtil;
import com.jk.personal.R;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.teldanix.lib.http.HttpResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 版本信息: this app's version and the one in effect on the server; a newer one can be installed from here.
 */
public class UpVersionActivity extends HealthBaseActivity {
    public NBSTraceUnit _nbs_trace;

    private TextView tvNewVersion;
    private TextView tvUpdate;

    @Override
    public int getContentLayoutId() {
        return R.layout.per_up_version_activity;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.per_version_title;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 V" + AppUtils.getAppVersionName());
        tvNewVersion = findViewById(R.id.tv_new_version);
        tvUpdate = findViewById(R.id.tv_update);
        // The button is shown or hidden by the server reply in setDataToView. A click starts the
        // check and then reports itself to the analytics helper.
        tvUpdate.setOnClickListener(v -> {
            VersionUpdateUtil.newInstance(this).checkUpdate();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void setDataToView() {
        com.jk.modulelogin.server.ApiFactory.LOGIN_API_SERVICE.updateVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<UpdateModel>() {
                    @Override
                    public void onSuccess(UpdateModel result) {
                        // The reply can arrive after the screen has closed; in that case the views
                        // are left alone.
                        if (isDestroyed()) {
                            return;
                        }
                        // A null result counts as not newer, so the text says the app is up to
                        // date and the button is hidden.
                        boolean newer = result != null && VersionUpdateUtil.checkVersion(result.getCurrentVersion());
                        tvNewVersion.setText(newer ? "发现新版本 V" + result.getCurrentVersion() : "已是最新版本");
                        tvUpdate.setVisibility(newer ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure only shows a centred toast; the version text and the button
                        // keep their layout defaults.
                        ToastUtil.showCenterText(msg);
                    }
                });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the traced span covers the
        // base activity's setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
