/*
 * Methods for using or claiming a given coupon, and for showing a dialog from a URL.
 */
package com.garneno.shopping.cart;

import com.garneno.support.http.api.cart_api.GivingCouponModel;

public interface CouponCallback {
    void toUseCoupon(GivingCouponModel.DataBean dataBean);
    void getCoupon(GivingCouponModel.DataBean dataBean);
    void showSvipDialog(String url);
}
