package com.garneno.couponmodule.listcoupon;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

/**
 * Answer of the coupons a member can be given (getGivingCoupons.json): one row per coupon.
 */
public class CouponListBean extends BaseModel<List<CouponListBean.DataBean>> {

    /** A coupon row: the same fields as a pharmacy's coupon. */
    public static class DataBean extends PharmacyModel.DataBean.ListCouponBean {
    }
}
