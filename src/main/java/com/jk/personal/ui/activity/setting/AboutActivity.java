/*
 * About screen whose four entries open the user agreement, about or privacy H5 pages, or the ICP
 * record page. ButterKnife routes taps to onClick, which picks a page by view id and hands its URL
 * to a browser activity looked up by class name. The lifecycle overrides only wrap the base calls
 * with NBS tracing.
 */
package com.jk.personal.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.jk.libbase.http.UrlConstantsKt;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.JumpIcpUtil;
import com.jk.personal.R;
import com.jk.personal.R2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AboutActivity extends HealthBaseActivity {
    /**
     * Trace unit slot for the NBS agent.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void setDataToView() {

    }

    /**
     * The annotation needs R2 ids because R ids in a library module are not compile-time
     * constants; the body compares against R ids, which hold the same runtime values.
     */
    @OnClick({R2.id.agreement, R2.id.privacy, R2.id.copyright, R2.id.tv_icp})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.agreement) {//用户服务协议
            // Each page URL is the configured H5 base plus a static-page route, with appClient=100
            // and platform=1 as query parameters.
            jumpH5(UrlConstantsKt.getH5Url() + "server/staticPage/#/agreement?appClient=100&platform=1");

        } else if (id == R.id.privacy) {//服务规范
            jumpH5(UrlConstantsKt.getH5Url() + "server/staticPage/#/about?appClient=100&platform=1");

        } else if (id == R.id.copyright) {//隐私权政策
            jumpH5(UrlConstantsKt.getH5Url() + "server/staticPage/#/privacy?appClient=100&platform=1");
        } else if (id == R.id.tv_icp) {//ICP
            // The ICP entry goes through JumpIcpUtil rather than jumpH5.
            JumpIcpUtil.Companion.toIcpUrl(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.about;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.about_us_text;
    }

    @Override
    public int getToolbarColor() {
        return R.color.c_FFF2F2F2;
    }

    /**
     * Resolving the browser activity by name avoids a compile-time dependency on it; if the class
     * is absent, the exception is only printed and no page opens.
     */
    private void jumpH5(String url) {
        try {
            Intent intent = new Intent(this, Class.forName("com.garneno.kingpharmacist.BrowserActivity"));
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base activity's creation work falls inside
        // the traced span.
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
        // Start and stop are reported to the app-state monitor before the super calls.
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
