// Stand-in for the AMap 3D map SDK's CameraUpdateFactory (com.amap.api:3dmap): camera changes (centre and
// zoom, zoom in/out by one level, a box fitted into the view) worked out with Web Mercator arithmetic.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(target, AMap.clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, AMap.clampZoom(c.zoom + 1), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, AMap.clampZoom(c.zoom - 1), c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h, d) -> {
            double west = AMap.worldX(bounds.southwest.longitude), east = AMap.worldX(bounds.northeast.longitude);
            double north = AMap.worldY(bounds.northeast.latitude), south = AMap.worldY(bounds.southwest.latitude);
            LatLng centre = new LatLng(AMap.latitudeOf((north + south) / 2), AMap.longitudeOf((west + east) / 2));
            float zoom = c.zoom;
            double spanX = (east - west) * AMap.TILE * d, spanY = (south - north) * AMap.TILE * d;
            if (w > 2 * padding && h > 2 * padding && (spanX > 0 || spanY > 0)) {
                double fitX = spanX > 0 ? (w - 2.0 * padding) / spanX : Double.MAX_VALUE;
                double fitY = spanY > 0 ? (h - 2.0 * padding) / spanY : Double.MAX_VALUE;
                zoom = (float) (Math.log(Math.min(fitX, fitY)) / Math.log(2));
            }
            return new CameraPosition(centre, AMap.clampZoom(zoom), c.tilt, c.bearing);
        });
    }
}
