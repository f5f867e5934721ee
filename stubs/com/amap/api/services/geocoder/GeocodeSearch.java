// Stand-in for AMap search's GeocodeSearch (com.amap.api:search): the served class asks AMap's servers to
// reverse-geocode a point. Here no request leaves the device: the answer comes from the AMap location fix
// (com.amap.api.location stand-in) when the queried point lies within the query's radius of it, with the fix's
// address parts (a fix carries no township code, so that stays empty); any other point answers an empty address
// with AMap's client I/O error code 1802. The listener is answered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public final class GeocodeSearch {

    public static final String AMAP = "autonavi";

    /** AMap's code of a search that succeeded. */
    static final int CODE_OK = 1000;
    /** AMap's code of a search that could not reach the service. */
    static final int CODE_NO_SERVICE = 1802;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public final void getFromLocationAsyn(RegeocodeQuery query) {
        mainHandler.post(() -> {
            OnGeocodeSearchListener l = listener;
            if (l == null) {
                return;
            }
            RegeocodeAddress address = new RegeocodeAddress();
            AMapLocation fix = AMapLocationClient.lastFix();
            LatLonPoint point = query.getPoint();
            int code = CODE_NO_SERVICE;
            if (fix != null && point != null) {
                float[] distance = new float[1];
                Location.distanceBetween(point.getLatitude(), point.getLongitude(),
                        fix.getLatitude(), fix.getLongitude(), distance);
                if (distance[0] <= query.getRadius()) {
                    address.setCountry(fix.getCountry());
                    address.setProvince(fix.getProvince());
                    address.setCity(fix.getCity());
                    address.setCityCode(fix.getCityCode());
                    address.setDistrict(fix.getDistrict());
                    address.setAdCode(fix.getAdCode());
                    address.setFormatAddress(fix.getAddress());
                    address.setTowncode("");
                    code = CODE_OK;
                }
            }
            l.onRegeocodeSearched(new RegeocodeResult(query, address), code);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
