/*
 * Defines the view and model roles for a promotion screen. The model holds a scenes response for
 * the tabs and two goods-list responses. The view shows tabs, goods lists and purchase info, shows
 * or removes a dialog, and reports reminder and add-to-cart outcomes.
 */
package com.melralia.onehourdelivery.contract;

import android.support.v7.widget.RecyclerView;

import com.melralia.onehourdelivery.ui.activity.PromotionActivity;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BaseView;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.support.http.api.promotion_api.PromotionScenesModel;
import com.garneno.support.http.api.promotion_api.PurchaseGoodsListModel;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;

import java.util.List;

public interface PromotionContract {

    interface View extends BaseView<PromotionActivity> {

        void showTabData(List<PromotionScenesModel.DataBean> scenesList);

        void setAdapter(RecyclerView.Adapter adapter);

        void showGoodListData(PurchaseLGoodsListModel model);

        void showDialog();

        void delDialog();

        void onRemindMeSuccess();

        void onAddToCartSuccess();

        void showInfoDialog(String title, String info, String left, String right, BaseActivity.DialogInfoClick click, boolean isShippingTip);

        void showPurchaseGoodsInfo(PurchaseGoodsListModel.DataBean dataBean);

        void toDoSomethingWithLogin(LoginOnResult onResult);

    }

    interface ModelImpl extends BaseModelImpl<PromotionScenesModel> {

        List<PromotionScenesModel.DataBean> getScenesList();

        /**
         * Both goods responses are set apart from setModel, which takes only the scenes response.
         * getGoodList returns the first response whole, and the last two getters read from the
         * second.
         */
        void setGoodListModel(PurchaseLGoodsListModel purchaseLGoodsListModel);

        PurchaseLGoodsListModel getGoodList();

        void setPurchaseGoodsListModel(PurchaseGoodsListModel purchaseGoodsListModel);

        PurchaseGoodsListModel.DataBean getPurchaseGoodsInfo();

        List<PurchaseLGoodsListModel.ItemInfo> getPurchaseGoodsList();

    }

}
