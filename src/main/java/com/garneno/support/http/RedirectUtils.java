/*
 * Lazily created singleton that holds the application Context and a flag for whether the login
 * screen is showing; toLoginAc reads both, so it does nothing until setAppContext has been called.
 */
package com.garneno.support.http;

import android.content.Context;
import android.content.Intent;

import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.router.Router;
import com.garneno.support.router.RouterInternal;

public class RedirectUtils implements ConstantsValue {
    private static RedirectUtils sInstance = null;
    private Context appContext;

    /**
     * volatile, so a change made on one thread is seen by threads that call toLoginAc.
     */
    private volatile boolean isLoginActivityAlive = false;

    private RedirectUtils() {
    }

    public static RedirectUtils get() {
        if (sInstance == null) {
            synchronized (RouterInternal.class) {
                if (sInstance == null) {
                    sInstance = new RedirectUtils();
                }
            }
        }

        return sInstance;
    }

    /**
     * 登录页未显示时，经主页跳转到登录页
     *
     */
    public void toLoginAc() {
        if (!isLoginActivityAlive && appContext != null) {
            // Opens the homepageVC route and carries the toLogin route in the ROUTER_NAME extra.
            // NEW_TASK is needed to start an activity from a non-Activity context, and CLEAR_TOP
            // with SINGLE_TOP reuses an existing instance.
            Intent intent = (Intent) Router.invoke(appContext, "melralia://jzt.jump.com/homepageVC");
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ROUTER_NAME","melralia://jzt.jump.com/toLogin");
            appContext.startActivity(intent);
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }
    public boolean isLoginActivityAlive() {
        return isLoginActivityAlive;
    }

    public void setLoginActivityAlive(boolean loginActivityAlive) {
        isLoginActivityAlive = loginActivityAlive;
    }
}
