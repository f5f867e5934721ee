package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class MemberRankInfo extends Base {

    private static final long serialVersionUID = 1L;

    private String points;
    private long currentLevelId;
    private String currentLevelName;
    private String headImg;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public long getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(long currentLevelId) {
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
