/*
 * MVP contract for the coupon list. The Model returns each display value by row index. The View is
 * the fragment and handles refresh and default-layout states, grab requests and adapter
 * installation. The Presenter loads data by couponType, refreshes it and requests a coupon by id.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.listcoupon;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.coupon_api.CouponListBean;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

/**
 * mvp
 */

public interface CouponListContract{

    /**
     * Typed to CouponListBean, while getList returns PharmacyModel coupon beans, which the adapter
     * binds.
     */
    interface Model extends BaseModelImpl<CouponListBean> {
        public int getCouponId(int index);
        public String getCouponTypeDes(int index);
        public String getCouponName(int index);
        public String getCouponRange(int index);
        public String getCouponCondition(int index);
        public String getCouponUseTime(int index);
        public String getCouponAmount(int index);
        public String getCouponAmountDot(int index);
        public String getCouponAmountUnit(int index);
        public String getCouponGetText(int index);
        public int getTypeTextBgResid(int index);
        public int getCouponTypeColor(int index);
        public int getCouponAmountColor(int index);
        public int getCouponGetBgResid(int index);
        public boolean isCouponGetEnable(int index);
        public boolean isMarkGetShow(int index);
        public boolean isCouponToGoods(int index);
        public List<PharmacyModel.DataBean.ListCouponBean> getList();
        /**
         * Used as the couponText extra when a row opens the goods search.
         */
        String getCouponGoodsText(int position);
    }

    interface View extends BaseView<CouponListFragment>{
        void showSwipeRefreshView();
        void cancalSwipeRefreshView();
        void showDefaultLayout(int type, boolean isTouching);
        /**
         * CouponListAdapter calls this with the coupon id as a String when the grab button is
         * clicked.
         */
        void getCoupon(String pId);
        /**
         * Lets the presenter hand the built adapter to the fragment.
         */
        void setAdapter(CouponListAdapter pAdapter);
    }

    abstract class Presenter extends BasePresenter<View,Model> {


        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        /**
         * couponType selects which coupons to load; the presenter implementation decides the valid
         * values.
         */
        public abstract void startToLoadData(int couponType);
        public abstract void refreshData();
        public abstract void getCoupon(String pId);
    }
}
