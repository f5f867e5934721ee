/*
 * Forwards screen visits and named events to the Umeng MobclickAgent analytics and to
 * StatisticsUtil. toLoggingAc keys each page by the activity's simple class name: OnResume opens
 * the page and session, and OnPause closes them. Any other acType logs nothing.
 */
package com.garneno.kingpharmacist;

import android.app.Activity;

import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.impl.EventLoggingInterface;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;

public class ToEventLoggingInterface implements EventLoggingInterface {

    @Override
    public void toLoggingAc(Activity ac, AcType acType) {
        switch (acType)
        {
            case OnPause:
                // The page end is recorded before the session pause, mirroring the
                // start-then-resume order in OnResume.
                MobclickAgent.onPageEnd(ac.getClass().getSimpleName());
                MobclickAgent.onPause(ac);
                StatisticsUtil.setStatistics("离开界面", ac.getClass().getSimpleName());
                break;
            case OnResume:
                MobclickAgent.onPageStart(ac.getClass().getSimpleName()); //统计页面
                MobclickAgent.onResume(ac);
                StatisticsUtil.setStatistics("进入界面", ac.getClass().getSimpleName());
                break;
        }
    }

    @Override
    public void toLoggingEvent(String loggingText) {

        StatisticsUtil.setStatistics(loggingText, "ToEventLoggingInterface");
        // The application context is used, so events can be logged without an activity;
        // QmyApplication must already be initialised.
        MobclickAgent.onEvent(QmyApplication.getInstance().getApplicationContext(), loggingText);
    }
}
