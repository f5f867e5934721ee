/*
 * Serializable list item for one symptom category, holding a display name, an icon id and a
 * checked flag.
 */
package com.garneno.selfdiagnosis.modle;

import java.io.Serializable;

/**
 * 问题分类item
 *
 */
public class SymptomAreaItem implements Serializable{
    private String  areaName;
    private int  areaIconID;
    /**
     * The constructor does not set this flag, so every new item starts unchecked (false) until
     * setIsCheak is called.
     */
    private boolean isCheak;
    public SymptomAreaItem(String areaName,int areaIconID){
        this.areaName = areaName;
        this.areaIconID = areaIconID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getAreaIconID() {
        return areaIconID;
    }

    public void setAreaIconID(int areaIconID) {
        this.areaIconID = areaIconID;
    }

    public boolean isCheak() {
        return isCheak;
    }

    public void setIsCheak(boolean isCheak) {
        this.isCheak = isCheak;
    }
}
