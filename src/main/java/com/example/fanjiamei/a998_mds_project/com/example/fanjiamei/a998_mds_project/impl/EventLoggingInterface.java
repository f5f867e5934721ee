/*
 * Contract for reporting screen pauses, resumes and free-text events to a logger the app supplies.
 */
package com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.impl;

import android.app.Activity;

/**
 * 数据统计插件：健康测试页面经 ImplManagement 调用，由应用实现。
 */
public interface EventLoggingInterface {

    enum AcType {
        OnPause, OnResume
    }

    void toLoggingAc(Activity ac, AcType acType);

    void toLoggingEvent(String loggingText);
}
