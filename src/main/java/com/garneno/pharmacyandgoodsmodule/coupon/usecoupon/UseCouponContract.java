/*
 * Declares the parts of the coupon-selection screen. Model supplies per-position display values
 * and tracks a selected coupon. View sets adapters and default layouts on the fragment. Presenter
 * is built from a View and exposes its model and a load entry point that takes the page bundle.
 * UnableCouponListCallback lets list items reach the hosting activity. UseCouponFragment is the
 * View and UseCouponActivity implements the callback.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.usecoupon;

import android.os.Bundle;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.CouponBean;

import java.util.List;

public interface UseCouponContract {
    interface Model extends BaseModelImpl<CouponBean> {
        int getCouponSelectVisibility(int position);
        String getCouponUnableReason(int position);

        List<CouponBean.Coupon> getList();
        String getCouponName(int p);
        String getCouponTypeDes(int p);
        int getCouponLeftBgResid(int p);
        int getTypeTextBgResid(int p);
        int getCouponTypeColor(int p);
        String getCouponRange(int p);
        String getCouponCondition(int p);
        String getCouponUseTime(int p);
        String getCouponAmount(int p);
        String getCouponAmountDot(int p);
        String getCouponAmountUnit(int p);
        int getMarkUsedVisibility(int p);
        int getMarkOverTimeVisibility(int p);
        int getCouponUseNowVisibility(int p);
        int getCouponId(int p);

        /**
         * 优惠券选中
         * @param position
         */
        void changeCouponSelect(int position);

        /**
         * 取消优惠券
         * @param useUnAble
         */
        void changeCouponSelect(String useUnAble);
        /**
         * 判断是否有选中的优惠券
         * @return
         */
        boolean hasCouponSelect();
        /**
         * 是否显示优惠券商品
         * @param position
         * @return
         */
        boolean isCouponGoodsShow(int position);
        CouponBean.Coupon getSelectCoupon();
    }

    /**
     * Both adapter setters take a UseCouponListAdapter; UseCouponFragment attaches either one to
     * the same RecyclerView.
     */
    interface View extends BaseView<UseCouponFragment> {
        void setAdapter(UseCouponListAdapter adapter);
        void setUnableAdapter(UseCouponListAdapter adapter);
        void showDefaultLayout(int type, boolean tag);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        /**
         * UseCouponFragment.getModel returns this, and UseCouponActivity reads the first tab's
         * selection from it when the screen closes.
         */
        public abstract UseCouponModelImpl getUseCouponModel();
        /**
         * UseCouponFragment passes its arguments here, which are the caller's extras plus
         * tabIndex.
         */
        public abstract void startToloadData(final Bundle bundle);
    }

    /**
     * Implemented by UseCouponActivity: showCouponGoods fetches and shows the goods for a coupon
     * id, and clickUseCoupon ends the screen.
     */
    interface UnableCouponListCallback {
        void showCouponGoods(int couponId);
        void clickUseCoupon(CouponBean.Coupon coupon, boolean isCancel);//select  || cancle
    }
}
