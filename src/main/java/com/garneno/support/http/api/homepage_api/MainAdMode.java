package com.garneno.support.http.api.homepage_api;

import com.garneno.support.link.UniversalType;

/**
 * A home-page ad (mask or float ad, the open ad): its image and link, and for a mask ad its id,
 * the server's current time and its end time, by which the app remembers which mask ads it showed.
 */
public class MainAdMode extends UniversalType {
    private String imgPath;
    private int maskId;
    private String currentTime;
    private String endTime;

    public String getImgPath() {
        return imgPath;
    }

    public int getMaskId() {
        return maskId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
