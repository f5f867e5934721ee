/*
 * Ties the promotion-code screen to its presenter and model. The View is bound to
 * PromotionCodeActivity, and the model impl saves loaded and refreshed results and exposes the row
 * list and the request parameters. The presenter declares the calls the activity makes.
 */
package com.garneno.setting.ui.promotion;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.setting_api.PromotionOrderModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的推广码: the rows (own invite code, then the orders that can take a code) and their paging.
 */
public interface PromotionCodeContract {

    interface View extends BaseView<PromotionCodeActivity> {
    }

    interface ModelImpl extends BaseModelImpl<PromotionOrderModel> {
        /**
         * Page results and refresh results are saved through separate methods, each returning a
         * boolean, and each has its own parameter map.
         */
        boolean savePromotionOrderModel(PromotionOrderModel pModel);

        boolean saveRefresPromotionOrderModel(PromotionOrderModel pModel);

        ArrayList<PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean> getPromoGoodsBeanArrayList();

        Map<String, String> getPromotionListParas();

        Map<String, String> getRefresPromotionListParas();
    }

    abstract class Presenter extends BasePresenter<View, ModelImpl> {

        public Presenter(View pView) {
            super(pView);
        }

        public abstract void initData();

        public abstract void loadMoreData();

        public abstract void refreshData();

        public abstract void closeSoftInput();

        /**
         * index is the adapter position of the row the code was typed in, as the activity passes
         * it.
         */
        public abstract void uploadOrderCode(String code, int index);

        public abstract void uploadAppCode(String code, int index);

        /**
         * The activity calls this for both the own code and order codes before any upload.
         */
        public abstract boolean verificationOrderCode(String code);
    }
}
