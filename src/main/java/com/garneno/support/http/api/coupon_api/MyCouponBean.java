package com.garneno.support.http.api.coupon_api;

import com.garneno.support.constants.BasePageModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

/**
 * Answer of the member's coupon list.
 */
public class MyCouponBean extends BasePageModel<List<PharmacyModel.DataBean.ListCouponBean>> {
}
