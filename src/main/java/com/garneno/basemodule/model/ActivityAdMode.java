package com.garneno.basemodule.model;

/**
 * The ad shown on an order page, in the older modules: where it leads (as any link of theirs), its picture and background.
 */
public class ActivityAdMode extends UniversalType {

    private String activityImage;
    private String activityBackground;

    public String getActivityBackground() {
        return activityBackground;
    }

    public String getActivityImage() {
        return activityImage;
    }
}
