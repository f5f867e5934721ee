package com.garneno.support.http.api.coupon_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

/**
 * Answer of the coupons a member can be given.
 */
public class CouponListBean extends BaseModel<List<PharmacyModel.DataBean.ListCouponBean>> {
}
