package com.garneno.support.http.api.coupon_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Answer of the member's coupon list. Its fields come with the screens that read them.
 */
public class MyCouponBean extends BaseModel<MyCouponBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
