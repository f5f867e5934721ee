/*
 * Serializes keyword lookups: one keyword is in flight and at most one waits behind it, a newer
 * insert replacing the waiting one, and next() promotes it once the current lookup finishes.
 */
package com.garneno.userinfo.address;

import android.content.Context;

/**
 * 地图定位调用管理器【用于保证待查询的关键字不会丢失】
 *
 */

public class MapLocationManager {
    private MapLocationCallback callback;
    private String locationingKeyword;
    private String willLocationKeyword;

    public interface MapLocationCallback {
        void todo(String key);
    }

    public MapLocationManager(Context context) {
        // The context must implement the callback, otherwise this cast throws.
        this.callback = (MapLocationCallback) context;
    }

    public void insert(String key) {
        synchronized (MapLocationManager.this) {
            if (locationingKeyword == null) {
                locationingKeyword = key;
                callback.todo(locationingKeyword);
            } else {
                // Only the latest pending key is kept.
                willLocationKeyword = key;
            }
        }
    }

    public void next() {
        synchronized (MapLocationManager.this) {
            locationingKeyword = willLocationKeyword;
            willLocationKeyword = null;
            if (locationingKeyword != null) {
                callback.todo(locationingKeyword);
            }
        }
    }
}
