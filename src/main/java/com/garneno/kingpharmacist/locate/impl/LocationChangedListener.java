/*
 * Callback that receives either a finished AMapLocation fix or a cancellation tagged with its
 * LocateType.
 */
package com.garneno.kingpharmacist.locate.impl;

import com.amap.api.location.AMapLocation;
import com.garneno.kingpharmacist.locate.LocateType;

public interface LocationChangedListener {
    void onLocationCancel(LocateType type);

    void onLocationChanged(AMapLocation aMapLocation);
}
