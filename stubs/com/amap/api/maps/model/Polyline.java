// Stand-in for the AMap 3D map SDK's Polyline (com.amap.api:3dmap): a line on the map, made by
// AMap.addPolyline; the map view draws it.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.function.Function;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    /** Used by the map: draws the line, each point placed on the screen by toScreen. */
    public void drawForMap(Canvas canvas, Function<LatLng, PointF> toScreen) {
        if (!options.visible || options.points.size() < 2) return;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(options.color);
        p.setStrokeWidth(options.width);
        p.setStrokeCap(Paint.Cap.ROUND);
        PointF prev = toScreen.apply(options.points.get(0));
        for (int i = 1; i < options.points.size(); i++) {
            PointF next = toScreen.apply(options.points.get(i));
            canvas.drawLine(prev.x, prev.y, next.x, next.y, p);
            prev = next;
        }
    }
}
