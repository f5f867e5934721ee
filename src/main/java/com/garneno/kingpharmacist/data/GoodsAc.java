/*
 * Describes one activity attached to a goods item: a long id, type and name as text, and a
 * selection flag.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsAc extends Base {

    private static final long serialVersionUID = 1L;

    private boolean isSelected;
    private long activityId;
    /**
     * Text here, while GoodsDetailPromotion keeps its activityType as an int.
     */
    private String activityType;
    private String activityName;

    /**
     * isIsSelected/setIsSelected and isSelected/setSelected both read and write the one isSelected
     * field, so the pairs are interchangeable and a change through either shows in both.
     */
    public boolean isIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
