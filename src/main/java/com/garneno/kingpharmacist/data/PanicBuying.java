package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class PanicBuying extends Base {

    private static final long serialVersionUID = 1L;

    private int height;
    private int width;
    private String localTimeDiff;
    private String startTime;
    private String endTime;
    private String currentTime;
    private String activityTitle;
    private String content;
    private List<Object> goodsList;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getLocalTimeDiff() {
        return localTimeDiff;
    }

    public void setLocalTimeDiff(String localTimeDiff) {
        this.localTimeDiff = localTimeDiff;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Object> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Object> goodsList) {
        this.goodsList = goodsList;
    }

}
