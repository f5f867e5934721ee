package com.garneno.support.http.api.order_api;

import com.garneno.support.link.UniversalType;

/**
 * The ad shown on an order page (after paying).
 */
public class ActivityAdMode extends UniversalType {

    private String activityBackground;

    public String getActivityBackground() {
        return activityBackground;
    }
}
