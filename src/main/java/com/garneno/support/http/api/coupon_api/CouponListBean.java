package com.garneno.support.http.api.coupon_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Answer of the coupons a member can be given. Its fields come with the screens that read them.
 */
public class CouponListBean extends BaseModel<CouponListBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
