package com.garneno.support.http.api.cart_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Coupons the cart can collect.
 */
public class GivingCouponModel extends BaseModel<GivingCouponModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
