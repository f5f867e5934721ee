package com.garneno.support.http.api.coupon_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Body of a coupon grant: the coupon's id with the public params.
 */
public class ReqBodyGetCoupon extends ReqBodyBase {
    private String couponId;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
