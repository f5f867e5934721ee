/*
 * Wraps one shared AMapLocationClient behind a lazily created singleton. Each
 * getLocationDataSingle call resets the options to a single fix with address, installs a new
 * listener and starts the client. The listener stops the client, stores a good fix in AppConfig,
 * then tells the caller.
 */
package com.jk.libbase.utils;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.teldanix.lib.HealthApplication;

/**
 * One-shot AMap location fixes for the app; a fix is also kept in AppConfig (latitude,
 * longitude, city code).
 */
public class LocationUtil {

    public interface LocationCallback {
        void locationFailed();

        void locationSuccess(AMapLocation aMapLocation);
    }

    private static LocationUtil instance;
    private AMapLocationClient client;

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /** Whether the device's GPS or network location is switched on. */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Refreshes the location kept in AppConfig. */
    public void getLocationData() {
        getLocationDataSingle(null);
    }

    public void getLocationDataSingle(LocationCallback callback) {
        try {
            // The client is created on first use from the application context and kept until
            // destroy(). After that, the next request creates a new one.
            if (client == null) {
                client = new AMapLocationClient(HealthApplication.getContext());
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            // Each call replaces the listener, so when two requests overlap only the later
            // callback hears the result.
            client.setLocationListener(location -> {
                client.stopLocation();
                // An error code of 0 marks a good fix. A null location or any other code is
                // reported as a failure.
                if (location != null && location.getErrorCode() == 0) {
                    AppConfig config = AppConfig.getInstance();
                    config.saveLocationLatitude(String.valueOf(location.getLatitude()));
                    config.saveLocationLongitude(String.valueOf(location.getLongitude()));
                    // The city and area codes are saved only when present; otherwise the values
                    // stored earlier are kept.
                    if (location.getCityCode() != null) {
                        config.saveLocationCityId(location.getCityCode());
                    }
                    if (location.getAdCode() != null) {
                        config.saveLocationAreaId(location.getAdCode());
                    }
                    if (callback != null) {
                        callback.locationSuccess(location);
                    }
                } else if (callback != null) {
                    callback.locationFailed();
                }
            });
            client.startLocation();
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.locationFailed();
            }
        }
    }

    public void destroy() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
