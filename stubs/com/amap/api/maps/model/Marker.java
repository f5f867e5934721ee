// Stand-in for the AMap 3D map SDK's Marker (com.amap.api:3dmap): a marker on a map, made by
// AMap.addMarker. The map it is on (Host) draws it, shows its info window and removes it.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class Marker {

    /** What the map does for its markers (implemented by the AMap stand-in). */
    public interface Host {
        void showInfoWindow(Marker marker);

        void remove(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void remove() {
        host.remove(this);
    }

    /** Used by the map: the marker's z order. */
    public float zIndexForMap() {
        return options.zIndex;
    }

    /**
     * Used by the map: draws the marker's picture with its anchor on (x, y) and answers where it went
     * (what a tap must hit).
     */
    public RectF drawForMap(Canvas canvas, android.content.Context context, float x, float y) {
        BitmapDescriptor icon = options.icon;
        float density = context.getResources().getDisplayMetrics().density;
        float w = 24 * density, h = 32 * density;
        Bitmap bitmap = icon == null ? null : icon.bitmap;
        Drawable drawable = null;
        if (icon != null && icon.resId != 0) {
            try {
                drawable = context.getResources().getDrawable(icon.resId, null);
            } catch (RuntimeException e) {
                drawable = null;
            }
        }
        if (bitmap != null) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        } else if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
        }
        RectF r = new RectF(x - w * options.anchorU, y - h * options.anchorV, x - w * options.anchorU + w, y - h * options.anchorV + h);
        if (canvas != null) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, r.left, r.top, null);
            } else if (drawable != null) {
                drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                drawable.draw(canvas);
            } else {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(Color.HSVToColor(new float[]{icon == null ? 0 : icon.hue, 0.9f, 0.9f}));
                canvas.drawCircle(r.centerX(), r.top + w / 2, w / 2, p);
                canvas.drawRect(r.centerX() - density, r.top + w / 2, r.centerX() + density, r.bottom, p);
            }
        }
        return r;
    }
}
