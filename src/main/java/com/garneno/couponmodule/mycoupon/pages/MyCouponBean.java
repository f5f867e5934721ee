package com.garneno.couponmodule.mycoupon.pages;

import com.garneno.support.constants.BasePageModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

/**
 * Answer of the member's coupons of one kind (listCoupon.json): a page of coupon rows.
 */
public class MyCouponBean extends BasePageModel<List<MyCouponBean.DataBean>> {

    /** A coupon row: the same fields as a pharmacy's coupon. */
    public static class DataBean extends PharmacyModel.DataBean.ListCouponBean {
    }
}
