/*
 * Declares the MVP pieces for one coupon tab. The fragment implements View and receives the list
 * adapter, the empty/default layout state and the refresh-indicator state. Presenter takes that
 * View and exposes loading by status, refresh and load-more. Model wraps a MyCouponBean, holds the
 * coupon list and answers per-row display questions by list index, which the list adapter calls
 * for each bound row.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.mycoupon.pages;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.coupon_api.MyCouponBean;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

public interface MyCouponContract {
    public interface View extends BaseView<MyCouponFragment> {
        /**
         * type and isShow are passed straight through to DefaultLayout by the fragment.
         */
        void showDefaultLayout(int type, boolean isShow);

        void cancalSwipeRefreshView();

        void showSwipeRefreshView();

        void setAdapter(RecyclerView.Adapter val);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * status is the tab's pageIndex plus one, as computed by the fragment.
         */
        public abstract void startToLoadData(int status);

        public abstract void refreshData();

        public abstract void loadMoreData();

        public Presenter(View pBaseView) {
            super(pBaseView);
        }


    }

    public interface Model extends BaseModelImpl<MyCouponBean> {

        /**
         * Every pIndex argument in this interface is a list position, the same one the adapter
         * receives in onBindViewHolder.
         */
        String getCouponCondition(int pIndex);

        String getCouponName(int pIndex);

        int getCouponId(int pIndex);

        String getCouponGoodsText(int pIndex);

        /**
         * Returns a drawable resource id that the adapter hands to setBackgroundResource.
         */
        int getCouponLeftBgResid(int pIndex);

        int getTypeTextBgResid(int pIndex);

        String getCouponTypeDes(int pIndex);

        /**
         * Returns a color resource id that the adapter resolves through getResources().getColor.
         */
        int getCouponTypeColor(int pIndex);

        String getCouponRange(int pIndex);

        String getCouponUseTime(int pIndex);

        String getCouponAmount(int pIndex);

        /**
         * An empty result makes the adapter hide the dot view.
         */
        String getCouponAmountDot(int pIndex);

        /**
         * The adapter compares this against "元" and "折" to choose which unit view to show.
         */
        String getCouponAmountUnit(int pIndex);

        /**
         * These three methods return View visibility constants, which are applied directly.
         * Use-now is also compared with View.VISIBLE to decide whether a row click navigates.
         */
        int getMarkUsedVisibility(int pIndex);

        int getMarkOverTimeVisibility(int pIndex);

        int getCouponUseNowVisibility(int pIndex);

        List<PharmacyModel.DataBean.ListCouponBean> getList();

        /**
         * Appends a further batch of coupons to the held list.
         */
        void addList(List<PharmacyModel.DataBean.ListCouponBean> pData);

        MyCouponBean getBean();
    }
}
