// Stand-in for Baidu map's projection between coordinates and map-view pixels (Web Mercator, 256-pixel
// tiles, around the current centre and zoom).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng ll) {
        MapStatus s = map.getMapStatus();
        double scale = scale(s.zoom);
        double x = worldX(ll.longitude, scale) - worldX(s.target.longitude, scale) + map.width() / 2.0;
        double y = worldY(ll.latitude, scale) - worldY(s.target.latitude, scale) + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        MapStatus s = map.getMapStatus();
        double scale = scale(s.zoom);
        double wx = p.x - map.width() / 2.0 + worldX(s.target.longitude, scale);
        double wy = p.y - map.height() / 2.0 + worldY(s.target.latitude, scale);
        double lon = wx / scale * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / scale))));
        return new LatLng(lat, lon);
    }

    private static double scale(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double worldX(double lon, double scale) {
        return (lon + 180.0) / 360.0 * scale;
    }

    private static double worldY(double lat, double scale) {
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * scale;
    }
}
