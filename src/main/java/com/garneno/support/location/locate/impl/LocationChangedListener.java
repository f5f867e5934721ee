/*
 * Callback receiving an AMap location fix, or the locate type when locating is cancelled.
 */
package com.garneno.support.location.locate.impl;

import com.amap.api.location.AMapLocation;
import com.garneno.support.location.locate.LocateType;

public interface LocationChangedListener {
    void onLocationChanged(AMapLocation aMapLocation);

    void onLocationCancel(LocateType type);
}
