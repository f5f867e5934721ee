/*
 * Pairs a coupon list fragment's view with a model that holds two coupon responses. The view takes
 * an adapter, shows a default layout or a swipe-refresh state, and requests a coupon by id.
 */
package com.melralia.onehourdelivery.contract;

import android.support.v7.widget.RecyclerView;

import com.melralia.onehourdelivery.ui.fragment.CouponListFragment;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.coupon_api.CouponListBean;
import com.garneno.support.http.api.coupon_api.MyCouponBean;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

public interface CouponContract {

    interface View extends BaseView<CouponListFragment> {

        void setAdapter(RecyclerView.Adapter adapter);

        void showDefaultLayout(int resId, boolean isSwipeRefresh);

        void showSwipeRefreshView();

        void cancelSwipeRefreshView();

        void getCoupon(String couponId);

    }

    interface ModelImpl extends BaseModelImpl<CouponListBean> {

        List<PharmacyModel.DataBean.ListCouponBean> getCouponList();

        /**
         * Stores a second response next to the one given to setModel, so getCouponList and
         * getMyCouponList read from two separate sources.
         */
        void setMyCouponModel(MyCouponBean model);

        List<PharmacyModel.DataBean.ListCouponBean> getMyCouponList();

    }

}
