/*
 * Application subclass that sets up app-wide services when the process starts. attachBaseContext
 * and onCreate are each wrapped in NBSAppInstrumentation begin/end calls. Between them, the code
 * records a start timestamp for StartLogHelper, initialises ARouter and caches the current user
 * id. It then gives privacy consent to the map ServiceSettings, installs MultiDex and hands the
 * context to DemoCache. Finally it registers lifecycle callbacks that draw MainActivity in
 * greyscale when ShopUrlConstants.IS_PAGE_GRAY is set at the moment that activity is created.
 */
package com.garneno.kingpharmacist;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.ServiceSettings;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.http.ShopUrlConstants;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.StartLogHelper;
import com.garneno.kingpharmacist.ui.activity.MainActivity;
import com.netease.nim.uikit.custom.utils.DemoCache;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;

public class ClientHealthApplication extends HealthApplication {
    private String url;
    int count = 0;

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // The timestamp is taken right after super.attachBaseContext, which is the earliest point
        // this class can stamp, before onCreate runs.
        StartLogHelper.setStart(System.currentTimeMillis());
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();

        super.onCreate();
        ARouter.init(this);
        // Copies the user id that AppConfig holds into AppConfig.LAST_USER_ID on every process
        // start.
        AppConfig.LAST_USER_ID = AppConfig.getInstance().getUserId();
        // 在调用高德地图sdk之前，调用同意隐私政策的接口
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        MultiDex.install(this);
        DemoCache.setContext(this);
        StartLogHelper.getApplicationTime();

        setPageGray();

        // This call stays last so the instrumented span covers all the startup work above it.
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    /**
     * Builds one Paint whose filter is a ColorMatrix with saturation 0, which turns every colour
     * into its grey value; every matching activity reuses the same Paint.
     */
    private void setPageGray() {

        final Paint mPaint = new Paint();
        ColorMatrix mColorMatrix = new ColorMatrix();
        mColorMatrix.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity instanceof MainActivity) {
                    // The flag is read on each creation, so changing it later affects only
                    // MainActivity instances created after the change; activities already shown
                    // keep their look.
                    if (ShopUrlConstants.IS_PAGE_GRAY) {
                        // Drawing the whole decor view through a hardware layer with the grey
                        // Paint applies the filter to everything inside the window at once, with
                        // no change to individual views.
                        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
                    }
                }
            }

            // The remaining lifecycle hooks are required by ActivityLifecycleCallbacks but do
            // nothing.
            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });

    }
}
