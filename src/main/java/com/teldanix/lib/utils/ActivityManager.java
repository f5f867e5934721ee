/*
 * Keeps one process-wide list of live activities. Add and remove lock on the instance, and clear
 * finishes every activity still listed.
 */
package com.teldanix.lib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, fed by HealthApplication's lifecycle callbacks.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public void clear() {
        List<Activity> open;
        synchronized (this) {
            // The list is copied and emptied under the lock and the activities are finished
            // outside it. The loop then runs over a private copy, so later add or remove calls
            // cannot change it, and the lock is not held while finish runs.
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
