/*
 * Plain mutable holder for a member's points, current level (as both an id and a name) and a head
 * image string, read and written only through its getters and setters with no checks or derived
 * values.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class MemberRankInfo extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so it reads 0 until setPoints is called; no range is enforced, and negative
     * values are kept as given.
     */
    private int points;
    private int currentLevelId;
    private String currentLevelName;
    private String headImg;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(int currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    public String getCurrentLevelName() {
        return currentLevelName;
    }

    public void setCurrentLevelName(String currentLevelName) {
        this.currentLevelName = currentLevelName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

}
