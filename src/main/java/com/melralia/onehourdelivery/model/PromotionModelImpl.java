/*
 * Holds three promotion responses in separate fields: the scenes response from setModel and two
 * goods-list responses with their own setters. Each getter returns either the stored object or its
 * data, so its setter must be called first.
 */
package com.melralia.onehourdelivery.model;

import com.melralia.onehourdelivery.contract.PromotionContract;
import com.garneno.support.http.api.promotion_api.PromotionScenesModel;
import com.garneno.support.http.api.promotion_api.PurchaseGoodsListModel;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;

import java.util.List;

public class PromotionModelImpl implements PromotionContract.ModelImpl {

    private PromotionScenesModel model;

    private PurchaseLGoodsListModel goodsListModel;

    private PurchaseGoodsListModel purchaseGoodsListModel;

    @Override
    public void setModel(PromotionScenesModel model) {
        this.model = model;
    }

    @Override
    public List<PromotionScenesModel.DataBean> getScenesList() {
        return model.getData();
    }

    @Override
    public void setGoodListModel(PurchaseLGoodsListModel goodsListModel) {
        this.goodsListModel = goodsListModel;
    }

    @Override
    public PurchaseLGoodsListModel getGoodList() {
        // Returns the whole stored response rather than its data, unlike the other getters.
        return goodsListModel;
    }

    @Override
    public void setPurchaseGoodsListModel(PurchaseGoodsListModel purchaseGoodsListModel) {
        this.purchaseGoodsListModel = purchaseGoodsListModel;
    }

    @Override
    public PurchaseGoodsListModel.DataBean getPurchaseGoodsInfo() {
        return purchaseGoodsListModel.getData();
    }

    @Override
    public List<PurchaseLGoodsListModel.ItemInfo> getPurchaseGoodsList() {
        // Goes through getData as getPurchaseGoodsInfo does, then takes the item list from it.
        return purchaseGoodsListModel.getData().getItemInfo();
    }

}
