// Stand-in for AMap's demo DrivingRouteOverlay (demo code, never in the SDK): a driving route's points.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends RouteOverlay {
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, points(path), end);
    }

    private static List<LatLonPoint> points(DrivePath path) {
        List<LatLonPoint> list = new ArrayList<>();
        if (path != null && path.getSteps() != null)
            for (DriveStep s : path.getSteps()) if (s.getPolyline() != null) list.addAll(s.getPolyline());
        return list;
    }
}
