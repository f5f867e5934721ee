/*
 * Holds one timed activity: a title, current, start and end times as text, and its list of
 * GoodsActivityList_Goods. timesIsOk decides whether the activity is still running, and hasGoods
 * whether it has anything to show.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsActivityList extends Base {

    private static final long serialVersionUID = 1L;

    private String currentTime;
    private String startTime;
    private String endTime;
    private String title;
    private List<GoodsActivityList_Goods> goodsList;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GoodsActivityList_Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsActivityList_Goods> goodsList) {
        this.goodsList = goodsList;
    }


    /** 三个时间都有，且活动未结束（当前时间早于结束时间） */
    public boolean timesIsOk() {
        if (currentTime == null || startTime == null || endTime == null) {
            return false;
        }
        try {
            // New formatter per call; the pattern needs seconds and uses the default time zone, so
            // a time written without seconds fails to parse.
            java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // startTime only has to be non-null above; its value is never parsed, so a malformed
            // start still passes.
            return df.parse(currentTime).before(df.parse(endTime));
        } catch (java.text.ParseException e) {
            // Unparseable current or end time gives false, the same as a missing one.
            return false;
        }
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasGoods() {
        return goodsList != null && !goodsList.isEmpty();
    }
}
