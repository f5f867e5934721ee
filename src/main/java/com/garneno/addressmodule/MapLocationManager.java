/*
 * Runs keyword location lookups one at a time through the host Context, which must implement
 * MapLocationCallback. insert starts a lookup when idle or parks the keyword in a single waiting
 * slot. next, called when a lookup finishes, starts the waiting one or goes idle.
 */
package com.garneno.addressmodule;

import android.content.Context;

public class MapLocationManager {
    private MapLocationCallback callback;
    private String locationingKeyword;  //正在定位检索词
    private String willLocationKeyword;  //将要定位检索词

    public MapLocationManager(Context context) {
        this.callback= (MapLocationCallback) context;
    }

    /**
     * 任务添加入队
     *
     * @param task
     */
    public void insert(String task) {
        synchronized (this) {
            if(locationingKeyword==null){
                locationingKeyword=task;
                callback.todo(locationingKeyword);
            }else {
                // A newer keyword replaces any waiting one: inserting a, b and c runs a, then only
                // c after next.
                willLocationKeyword=task;
            }
        }
    }

    /**
     * 处理完一个任务,执行下一个任务
     */
    public void next() {
        synchronized (this) {
            locationingKeyword=willLocationKeyword;
            willLocationKeyword=null;
            if(locationingKeyword !=null){
                callback.todo(locationingKeyword);
            }
        }
    }

    public static interface MapLocationCallback {
        /**
         * 处理任务
         *
         * @param task
         */
        public void todo(String task);
    }
}
