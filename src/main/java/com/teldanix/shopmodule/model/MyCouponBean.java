/*
 * Holds the user's usable and expired coupons with a count for each; the getters return the lists
 * and counts as received.
 */
package com.teldanix.shopmodule.model;

import java.util.List;

public class MyCouponBean {
    public int canUserCount;
    public List<CouponBean> canUseCouponList;
    public int expiredCount;
    public List<CouponBean> expiredCouponList;

    public int getCanUserCount() {
        return canUserCount;
    }

    public List<CouponBean> getCanUseCouponList() {
        return canUseCouponList;
    }

    public int getExpiredCount() {
        return expiredCount;
    }

    public List<CouponBean> getExpiredCouponList() {
        return expiredCouponList;
    }
}
