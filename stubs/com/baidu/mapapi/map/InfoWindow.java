// Stand-in for Baidu map's info window: a view shown at a point, with a click listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final View view;
    final LatLng position;

    public InfoWindow(View view, LatLng position, final OnInfoWindowClickListener listener) {
        this.view = view;
        this.position = position;
        if (listener != null) view.setOnClickListener(v -> listener.onInfoWindowClick());
    }
}
