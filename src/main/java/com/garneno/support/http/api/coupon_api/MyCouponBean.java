package com.garneno.support.http.api.coupon_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The user's coupons.
 */
public class MyCouponBean extends BaseModel<MyCouponBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
