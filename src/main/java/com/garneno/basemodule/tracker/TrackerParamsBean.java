package com.garneno.basemodule.tracker;

/**
 * Page and click tracking records, in the older modules (support's TrackerParamsBean).
 */
public class TrackerParamsBean extends com.garneno.support.tracker.TrackerParamsBean {
}
