package com.garneno.basemodule.tracker;

/**
 * Page and click tracking, in the older modules: support's TrackerUtils (and its switch).
 */
public class TrackerUtils extends com.garneno.support.tracker.TrackerUtils {
}
