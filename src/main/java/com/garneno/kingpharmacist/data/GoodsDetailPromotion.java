/*
 * Groups GoodsPromotionImpl activities under one int activity type; Goods keeps a list of these as
 * listPmtGoods, which withGoods replaces wholesale.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsDetailPromotion extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * An int here, unlike the text activityType in GoodsAc.
     */
    private int activityType;
    private List<GoodsPromotionImpl> listActivity;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public List<GoodsPromotionImpl> getListActivity() {
        return listActivity;
    }

    public void setListActivity(List<GoodsPromotionImpl> listActivity) {
        this.listActivity = listActivity;
    }

}
