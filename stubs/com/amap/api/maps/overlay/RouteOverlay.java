// Stand-in for the common part of AMap's demo route overlays (DrivingRouteOverlay, WalkRouteOverlay;
// demo code, never in the SDK): a route from start to end through the path's points. This stand-in
// draws nothing; zoomToSpan moves the map's camera to show the whole route.
package com.amap.api.maps.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay {
    protected final Context context;
    protected final AMap aMap;
    private final List<LatLng> points = new ArrayList<>();
    protected boolean nodeIconVisible = true;

    RouteOverlay(Context context, AMap aMap, LatLonPoint start, List<LatLonPoint> path, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        add(start);
        for (LatLonPoint p : path) add(p);
        add(end);
    }

    private void add(LatLonPoint p) {
        if (p != null) points.add(new LatLng(p.getLatitude(), p.getLongitude()));
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /** Nothing of this overlay is on the map, so there is nothing to remove. */
    public void removeFromMap() {
    }

    public void zoomToSpan() {
        if (points.isEmpty() || aMap == null) return;
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng p : points) b.include(p);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }

    public BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
    }

    public BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    }

    public BitmapDescriptor getWalkBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
    }

    public int getWalkColor() {
        return Color.parseColor("#6DB74D");
    }
}
