/*
 * Ties the flash-sale tab screen together as view, presenter and model: the presenter starts the
 * scene load, the model keeps the scene response and gives per-position tab text and the tab
 * count, and the view receives the model itself to build its pages.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;

/**
 * MVP接口
 */

public interface FlashSaleTabContract {
    interface View extends BaseView<FlashSaleTabFragment> {
        /**
         * Takes a type code and whether the default layout is shown.
         */
        void showDefaultLayout(int type, boolean b);

        void changePageByIndex(int i);

        /**
         * Receives the concrete model so the view can read tab text and scenes while it builds
         * pages.
         */
        void setViewpager(FlashSaleTabModelImpl pImpl);

        void showTab(boolean isShow);
    }

    /**
     * Binds the view and model types that getPView and getPModelImpl return.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData();
    }

    /**
     * Holds a FlashSaleNoBean through the base model interface.
     */
    interface Model extends BaseModelImpl<FlashSaleNoBean> {

        String getSceneName(int position);
        String getTabTime(int position);
        String getTabDesc(int position);

        int getTabSize();

        FlashSaleNoBean getBean();
    }
}
