/*
 * Bean for one promotion activity of a pharmacy, holding its condition lists, gift list, type, ids
 * and name; each getter and setter only reads or stores its field, with no checks or derived
 * values.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class BaseGoodsPromotionVO extends Base {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; the getter hands back the same list reference, so edits made through it
     * change this bean.
     */
    private List<ReturnCouponCondition> listCondition;
    private List<GiftGoods> listGift;
    /**
     * Primitive, so an unset type reads as 0 rather than null.
     */
    private int activityType;
    private String condition;
    /**
     * Both ids are primitive longs and read as 0 when never set.
     */
    private long activityId;
    private long pharmacyId;
    private String activityName;

    public List<ReturnCouponCondition> getListCondition() {
        return listCondition;
    }

    public void setListCondition(List<ReturnCouponCondition> listCondition) {
        this.listCondition = listCondition;
    }

    public List<GiftGoods> getListGift() {
        return listGift;
    }

    public void setListGift(List<GiftGoods> listGift) {
        this.listGift = listGift;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
