/*
 * Lets a coupon list report that a coupon was claimed or used, or that a dialog needs the given
 * text.
 */
package com.melralia.onehourdelivery.listenter;

import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

public interface CouponCallback {

    void getCoupon(PharmacyModel.DataBean.ListCouponBean bean);

    void toUseCoupon(PharmacyModel.DataBean.ListCouponBean bean);

    void showSvipDialog(String content);

}
