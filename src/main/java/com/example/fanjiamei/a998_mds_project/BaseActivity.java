/*
 * Base screen for the health-test pages: on each resume and pause it reports itself to the logging
 * plugin held by ImplManagement, and does nothing when none is set.
 */
package com.example.fanjiamei.a998_mds_project;

import android.support.v4.app.FragmentActivity;

import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.impl.EventLoggingInterface;

/**
 * 健康测试页面的基类：进出页面时交给应用注入的统计插件（未注入时不统计）。
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up on every call, not cached, so a plugin set after the screen opened is still
        // used.
        EventLoggingInterface logging = ImplManagement.getImplManagement().getmEventLoggingInterface();
        if (logging != null) {
            logging.toLoggingAc(this, EventLoggingInterface.AcType.OnResume);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventLoggingInterface logging = ImplManagement.getImplManagement().getmEventLoggingInterface();
        if (logging != null) {
            logging.toLoggingAc(this, EventLoggingInterface.AcType.OnPause);
        }
    }
}
