// Stand-in for the AMap 3D map SDK's CameraUpdate (com.amap.api:3dmap): a camera change, worked out from
// where the camera is and the size of the map view (made by CameraUpdateFactory).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition from(CameraPosition current, int width, int height, float density);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
