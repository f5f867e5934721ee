// Stand-in for the AMap 3D map SDK's BitmapDescriptor (com.amap.api:3dmap): a marker's picture, kept as
// the resource, the drawn view or the default pin's hue it was made from (the map view draws it).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int resId;
    final Bitmap bitmap;
    final float hue;

    BitmapDescriptor(int resId, Bitmap bitmap, float hue) {
        this.resId = resId;
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
