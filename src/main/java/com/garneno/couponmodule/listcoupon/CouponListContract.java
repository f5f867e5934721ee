/*
 * Declares the coupon list screen's view, model and presenter roles. The presenter loads data for
 * a pharmacy, refreshes it and claims coupons. The view shows empty states, the refresh indicator
 * and the adapter. The model answers each display question by row position, which keeps the field
 * logic out of the adapter.
 */
package com.garneno.couponmodule.listcoupon;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;

import java.util.List;

public interface CouponListContract {
    interface View extends BaseView<CouponListActivity>{
        /**
         * 默认界面控制器
         * @param type 类型
         * @param isShow 是否显示
         */
        void showDefaultLayout(int type,boolean isShow);

        /**
         * 取消下拉刷新
         */
        void cancalSwipeRefreshView();

        /**
         * 开启下拉显示
         */
        void showSwipeRefreshView();

        void setAdapter(CouponListAdapter adapter);

        /**
         * Entry point for a row's claim button, with the id passed as a string.
         */
        void getCoupon(String couponId);
    }
    interface Model extends BaseModelImpl<CouponListBean>{
        List<CouponListBean.DataBean> getList();
        String getCouponName(int position);
        String getCouponTypeDes(int position);
        int getTypeTextBgResid(int position);
        String getCouponRange(int position);
        String getCouponCondition(int position);
        String getCouponUseTime(int position);
        String getCouponAmount(int position);
        String getCouponAmountUnit(int position);
        int getCouponAmountColor(int position);
        boolean isMarkGetShow(int position);
        int getCouponGetBgResid(int position);
        /**
         * A numeric id that the adapter turns into a string for getCoupon and for the route
         * extras.
         */
        int getCouponId(int position);
        boolean isCouponToGoods(int position);
        String getCouponGoodsText(int position);
    }
    abstract class Presenter extends BasePresenter<View,Model>{

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 请求数据
         */
        public abstract void startToloadData(long pharmacyId);

        public abstract void refreshData();

        public abstract void getCoupon(String couponId);
    }
}
