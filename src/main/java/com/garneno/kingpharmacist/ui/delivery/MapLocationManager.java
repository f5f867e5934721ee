/*
 * Runs one keyword lookup at a time through the MapLocationCallback host. insert starts a lookup
 * when none is running and otherwise keeps only the newest waiting keyword. next, called when a
 * lookup ends, starts that waiting keyword or goes idle.
 */
package com.garneno.kingpharmacist.ui.delivery;

import android.content.Context;

public class MapLocationManager {

    private MapLocationCallback callback;
    private String locationingKeyword;
    private String willLocationKeyword;

    public MapLocationManager(Context context){
        // The context must implement MapLocationCallback, or this cast throws ClassCastException.
        callback = (MapLocationCallback) context;
    }

    public void insert(String keyword){
        synchronized (this){
            if(locationingKeyword == null) {
                locationingKeyword = keyword;
                callback.todo(locationingKeyword);
            } else {
                // A later insert overwrites an earlier waiting keyword, so the keywords in between
                // are dropped.
                willLocationKeyword = keyword;
            }
        }
    }

    public void next(){
        synchronized (this){
            locationingKeyword = willLocationKeyword;
            willLocationKeyword = null;
            if(locationingKeyword != null)
                callback.todo(locationingKeyword);
        }
    }

    public interface MapLocationCallback{
        void todo(String keyword);
    }
}
