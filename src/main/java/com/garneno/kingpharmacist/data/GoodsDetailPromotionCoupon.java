/*
 * Holds only a coupon activity name; GoodsCouponList uses it both singly and in a list.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsDetailPromotionCoupon extends Base {

    private static final long serialVersionUID = 1L;

    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
