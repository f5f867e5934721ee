// Stand-in for the AndroidIOC entry class: its logger, and init(Application), which keeps the application
// (for downloads) and injects every annotated activity after its onCreate (layout, views, listeners,
// @InjectInit) and calls its @InjectResume methods on each resume.
package com.android.pc.ioc.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.android.pc.util.Handler_Inject;

public class Ioc {
    private static final Ioc IOC = new Ioc();
    private final Logger logger = new Logger();
    private Application application;

    public static Ioc getIoc() {
        return IOC;
    }

    public synchronized void init(Application app) {
        if (application == app) return; // once per application (a test run makes a new one per test)
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                if (Handler_Inject.isInjectable(activity.getClass())) Handler_Inject.injectActivity(activity);
            }

            @Override
            public void onActivityPostResumed(Activity activity) {
                Handler_Inject.injectResume(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    public Logger getLogger() {
        return logger;
    }

    public static class Logger {
        private static final String TAG = "Ioc";

        public void s(String msg) {
            Log.i(TAG, String.valueOf(msg));
        }

        public void e(String msg) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
