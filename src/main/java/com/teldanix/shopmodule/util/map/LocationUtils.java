/*
 * Gets one AMap location fix for a screen. The constructor links the client to the listener,
 * sending error code 0 to onLocationChanged and every other result to onLocationError.
 * startSingleLocation sets a one-shot option that asks for the address, then starts the client.
 * onDestroy releases the client once the screen is done with it.
 */
package com.teldanix.shopmodule.util.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One AMap location fix for a screen: the listener hears the fix, or the error's text.
 */
public class LocationUtils {

    /** The fix, or why there is none. */
    public interface OnLocationListener {
        void onLocationChanged(AMapLocation location);

        void onLocationError(String errorInfo);
    }

    private final AMapLocationClient client;

    public LocationUtils(Context context, OnLocationListener listener) {
        client = new AMapLocationClient(context);
        client.setLocationListener(location -> {
            if (location != null && location.getErrorCode() == 0) {
                listener.onLocationChanged(location);
            } else {
                // A null location gives onLocationError a null error text.
                listener.onLocationError(location == null ? null : location.getErrorInfo());
            }
        });
    }

    public void startSingleLocation() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // With a one-shot option the client stops after delivering a single result.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.startLocation();
    }

    public void onDestroy() {
        client.onDestroy();
    }
}
