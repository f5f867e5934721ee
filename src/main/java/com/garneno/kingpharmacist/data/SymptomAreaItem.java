/*
 * One body-area choice used when picking symptoms: an area name, a long icon id and two separate
 * boolean flags, isCheak and cheak, each with its own getter and setter.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class SymptomAreaItem extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * isCheak and cheak are independent fields, and setting one leaves the other unchanged, so
     * code must read the same flag it writes.
     */
    private boolean isCheak;
    private String areaName;
    private boolean cheak;
    private long areaIconID;

    public boolean isIsCheak() {
        return isCheak;
    }

    public void setIsCheak(boolean isCheak) {
        this.isCheak = isCheak;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isCheak() {
        return cheak;
    }

    public void setCheak(boolean cheak) {
        this.cheak = cheak;
    }

    public long getAreaIconID() {
        return areaIconID;
    }

    public void setAreaIconID(long areaIconID) {
        this.areaIconID = areaIconID;
    }

}
