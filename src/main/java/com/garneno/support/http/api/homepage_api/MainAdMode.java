package com.garneno.support.http.api.homepage_api;

import com.garneno.support.link.UniversalType;
import java.io.Serializable;

/**
 * A home-page ad (mask or floating): its image, how long it shows and where it leads.
 */
public class MainAdMode extends UniversalType implements Serializable {

    private int maskId;
    private String imgPath;
    private String currentTime;
    private String endTime;

    public int getMaskId() {
        return maskId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
