/*
 * Wraps a single DataBean as BaseModel's data. Its one field reuses the activity entry type nested
 * in CartModel, so both models share that entry shape; there is no setter, and the list is null
 * until it is filled.
 */
package com.garneno.support.http.api.cart_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The promotions a cart line can take part in.
 */
public class CartPromotionModel extends BaseModel<CartPromotionModel.DataBean> {

    public static class DataBean implements Serializable {
        private List<CartModel.DataBean.ListActivityBean> activityList;

        public List<CartModel.DataBean.ListActivityBean> getActivityList() {
            return activityList;
        }
    }
}
