/*
 * Groups the view, presenter and model types for the profile screen. The presenter's abstract
 * fetch methods gather personal info, banners, orders, coupons, messages and goods, then push the
 * results to the view's setters. The model caches the personal info and order counts in between.
 */
package com.garneno.kingpharmacist.myprofile;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.profile_api.OrderStatusCountModel;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;
import com.garneno.widgetmodule.widget.cycleview.SwipeRefreshStatus;

public interface MyprofileContract {

    /**
     * Implemented by MyprofileFregment. Each method updates one part of the profile screen with
     * data the presenter has already fetched.
     */
    interface View extends BaseView<MyprofileFregment> {

        void setUserName(String name);

        void refreshMemberInfo();

        void setMemberUrl(String url);

        void setBalance(String money);

        void showHasMessage(boolean show);

        void setAdapter(RecyclerView.Adapter adapter);

        void setMyBanner(AdAutoModel.DataBean model);

        void showHigouAct(boolean show);

        /**
         * Receives the cached bean from Model.getOrderData, which may be null.
         */
        void refrehOrderView(OrderStatusCountModel.OrderStatusCountBean model);

        void addToCart(long memberId, long skuId);

        void refrehCouponNum(int num);

    }

    /**
     * Tied to a View at construction; as a SwipeRefreshStatus, it also serves the refresh control
     * on the goods list.
     */
    abstract class Presenter extends BasePresenter<View, Model> implements SwipeRefreshStatus {

        public Presenter(View baseView) {
            super(baseView);
        }

        public abstract void getPersonalInfo();

        public abstract void getMyBanner();

        public abstract void getHigouInfo();

        public abstract void getOrderData();

        public abstract void addToCart(long memberId, long skuId);

        public abstract void getMyBtns();

        /**
         * Takes a page number, so goods are loaded one page at a time.
         */
        public abstract void startToLoadGoods(int page);

        public abstract void getMessageData();

        public abstract void getMemberRankInfo();

        public abstract void getMyCouponNum();

        public abstract void getMemberCenterUrl();

    }

    /**
     * Through BaseModelImpl<PersonalInfoModel>, setModel takes the personal info response, which
     * the getters then read from.
     */
    interface Model extends BaseModelImpl<PersonalInfoModel> {

        String getMemberHeadName();

        String getMemberHeadImg();

        String getMemberBalance();

        boolean savaOrderData(OrderStatusCountModel model);

        OrderStatusCountModel.OrderStatusCountBean getOrderData();

        String getName(PersonalInfoModel model);
    }
}
