/*
 * Keeps the latest coupon list response and a second coupon response in two fields. Each getter
 * returns the data list of one of them.
 */
package com.melralia.onehourdelivery.model;

import com.melralia.onehourdelivery.contract.CouponContract;
import com.garneno.support.http.api.coupon_api.CouponListBean;
import com.garneno.support.http.api.coupon_api.MyCouponBean;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

public class CouponModelImpl implements CouponContract.ModelImpl {

    private CouponListBean couponListBean;

    private MyCouponBean myCouponBean;

    @Override
    public void setModel(CouponListBean model) {
        this.couponListBean = model;
    }

    @Override
    public List<PharmacyModel.DataBean.ListCouponBean> getCouponList() {
        // Reads the field set by setModel, so calling it before setModel throws a
        // NullPointerException.
        return couponListBean.getData();
    }

    @Override
    public void setMyCouponModel(MyCouponBean model) {
        this.myCouponBean = model;
    }

    @Override
    public List<PharmacyModel.DataBean.ListCouponBean> getMyCouponList() {
        // Has the same precondition with respect to setMyCouponModel.
        return myCouponBean.getData();
    }

}
