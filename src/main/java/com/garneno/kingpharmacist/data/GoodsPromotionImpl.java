/*
 * Holds one promotion activity: a long id, a name, and lists of GiftInfo and ReturnCouponCondition
 * entries; GoodsDetailPromotion groups these in listActivity.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsPromotionImpl extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists are stored and returned by reference and stay null until set, so iterating an
     * unset one throws NullPointerException.
     */
    private List<GiftInfo> listGift;
    private List<ReturnCouponCondition> listCondition;
    private long activityId;
    private String activityName;

    public List<GiftInfo> getListGift() {
        return listGift;
    }

    public void setListGift(List<GiftInfo> listGift) {
        this.listGift = listGift;
    }

    public List<ReturnCouponCondition> getListCondition() {
        return listCondition;
    }

    public void setListCondition(List<ReturnCouponCondition> listCondition) {
        this.listCondition = listCondition;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
