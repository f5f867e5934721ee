// Stand-in for Baidu location's client. There is no Baidu location service here: start() and
// requestLocation() report, on the main thread, the device's last known position from Android's
// LocationManager (GPS first, then network; coordinates as the device gives them, not converted to
// the requested coordinate type), or a failed fix (TypeServerError) when there is none; with a scan span
// (setScanSpan, 1000 ms or more) again after each span until stop(), as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable again = new Runnable() {
        @Override
        public void run() {
            requestLocation();
            if (started) main.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
        main.removeCallbacks(again);
        if (option.scanSpan >= 1000) main.postDelayed(again, option.scanSpan);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(again);
    }

    public void requestLocation() {
        if (!started) return;
        main.post(() -> {
            if (!started) return;
            BDLocation fix = currentFix();
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        });
    }

    private BDLocation currentFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            String[] providers = option.openGps
                    ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                    : new String[]{LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                try {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null) {
                        int type = LocationManager.GPS_PROVIDER.equals(provider)
                                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
                        return new BDLocation(type, l.getLatitude(), l.getLongitude(), l.getAccuracy());
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission or no such provider: try the next one
                }
            }
        }
        return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE, 0f);
    }
}
