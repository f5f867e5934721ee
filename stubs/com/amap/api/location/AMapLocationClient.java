// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api:location): no request leaves the device;
// startLocation answers the listener on the main thread with the fix a test set, else with a "no fix" error.
// lastFix() hands the last answered fix to the reverse-geocoder stand-in (com.amap.api.services.geocoder).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** Error code answered when no fix is available (the SDK's "missing location permission"). */
    public static final int ERROR_NO_FIX = 12;

    private static AMapLocation testFix;
    private static AMapLocation lastFix;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    /** For tests only: the fix every following startLocation answers (null: no fix). */
    public static void setTestFix(AMapLocation fix) {
        testFix = fix;
    }

    /** The last fix any client answered (null before one): what the geocoder stand-in answers from. */
    public static AMapLocation lastFix() {
        return lastFix;
    }

    public AMapLocationClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        mainHandler.post(() -> {
            AMapLocationListener l = listener;
            if (!started || l == null) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            }
            l.onLocationChanged(answer());
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private AMapLocation answer() {
        AMapLocation fix = testFix;
        if (fix != null) {
            AMapLocation copy = new AMapLocation(fix);
            if (!option.isNeedAddress()) {
                copy.setAddress("");
            }
            lastFix = new AMapLocation(copy);
            return copy;
        }
        AMapLocation none = new AMapLocation("lbs");
        none.setErrorCode(ERROR_NO_FIX);
        none.setErrorInfo("缺少定位权限");
        return none;
    }
}
