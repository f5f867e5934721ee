/*
 * Sets up the app process. The instance is stored in attachBaseContext and again in onCreate. The
 * older application holders and the utility library receive this context before super.onCreate
 * runs. After the base setup, onCreate starts the modular layer and registers the share,
 * event-logging and setting-module implementations. It then registers lifecycle callbacks that add
 * each created activity to ActivityManager and remove it when it is destroyed; the other callbacks
 * do nothing.
 */
package com.teldanix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.example.fanjiamei.a998_mds_project.ImplManagement;
import com.garneno.basemodule.ModularStartup;
import com.garneno.kingpharmacist.ToEventLoggingInterface;
import com.garneno.kingpharmacist.ToShareManage;
import com.garneno.kingpharmacist.ToSettingModuleImpl;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.teldanix.lib.utils.ActivityManager;

/**
 * Application base of the live app (ClientHealthApplication): holds the instance, fills the older
 * generations' application holders, starts the modular layer and keeps ActivityManager's list of
 * open activities.
 */
public class HealthApplication extends QmyApplication {

    /**
     * Set in attachBaseContext, which runs before Application.onCreate; getInstance and getContext
     * return null before then.
     */
    private static HealthApplication instance;

    public static HealthApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        instance = this;
        // These holders are filled before super.onCreate, so code run by the base onCreate can
        // already read them.
        com.garneno.kingpharmacist.app.QmyApplication.appContext = this;
        com.garneno.utilsmodule.ApplicationForModule.appContext = this;
        Utils.init(this);
        super.onCreate();
        // The modular (Gen C) layer's shared context, settings and server addresses.
        ModularStartup.start(this);
        ImplManagement.initImplManagement(new ToShareManage(this), new ToEventLoggingInterface());
        SettingModuleImplManage.setModuleCallback(new ToSettingModuleImpl());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added on creation and removed only on destruction, so the list
                // holds every activity not yet destroyed, stopped ones included.
                ActivityManager.getInstance().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.getInstance().remove(activity);
            }
        });
    }
}
