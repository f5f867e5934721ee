// Stand-in for AMap's demo WalkRouteOverlay (demo code, never in the SDK): a walking route's points.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteOverlay extends RouteOverlay {
    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, points(path), end);
    }

    private static List<LatLonPoint> points(WalkPath path) {
        List<LatLonPoint> list = new ArrayList<>();
        if (path != null && path.getSteps() != null)
            for (WalkStep s : path.getSteps()) if (s.getPolyline() != null) list.addAll(s.getPolyline());
        return list;
    }
}
