/*
 * Declares the view, presenter and model roles of the coupon-choice screen, plus the callback its
 * list uses to reach the hosting activity.
 */
package com.garneno.couponmodule.usecoupon;

import android.os.Bundle;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.CouponBean;
import com.garneno.couponmodule.usecoupon.useunable.UnableCouponListAdapter;

import java.util.List;

/**
 * <pre>
 *     desc   : 用券的 Contract管理类
 * </pre>
 */

public interface UseCouponContract {

    /**
     * One fragment shows either list, so the view has one setter for the usable adapter and one
     * for the unusable adapter.
     */
    interface View extends BaseView<UseCouponFragment> {
        void showDefaultLayout(int type, boolean isShow);

        void setAdapter(UseCouponListAdapter adapter);

        void setUnableAdapter(UnableCouponListAdapter adapter);

    }

    /**
     * startToloadData takes the fragment's arguments, which carry the intent extras and the tab
     * index.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 开始加载数据
         *
         * @param bundle
         */
        public abstract void startToloadData(Bundle bundle);
    }

    /**
     * Per-position getters for the list, plus a selection that can be changed by coupon code
     * string or by coupon id.
     */
    interface Model extends BaseModelImpl<CouponBean> {
        List<CouponBean.Coupon> getList();

        void changeCouponSelect(String couponCodeAll);
        void changeCouponSelect(int couponId);
        boolean hasCouponSelect();

        String getCouponName(int position);

        int getCouponLeftBgResid(int position);

        public int getTypeTextBgResid(int position);

        String getCouponTypeDes(int position);

        String getCouponRange(int position);

        String getCouponCondition(int position);

        String getCouponUseTime(int position);

        String getCouponAmount(int position);

        String getCouponAmountUnit(int position);

        /**
         * 不可用优惠券的提示标语
         *
         * @param position
         * @return
         */
        String getCouponUnableReason(int position);

        int getMarkUsedVisibility(int position);

        int getMarkOverTimeVisibility(int position);

        int getCouponUseNowVisibility(int position);

        int getCouponSelectVisibility(int position);

        int getCouponId(int position);

        boolean isCouponGoodsShow(int position);
    }

    /**
     * Implemented by UseCouponActivity, which fetches a coupon's goods and records a chosen coupon
     * or its cancellation.
     */
    interface UnableCouponListCallback{

        void showCouponGoods(int couponId);

        void clickUseCoupon(CouponBean.Coupon c, boolean isCancel);

    }

}
