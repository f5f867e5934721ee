/*
 * Holds the last recommendation model set by the presenter and answers the contract's queries from
 * it.
 */
package com.garneno.ordermodule.orderresult;

import java.util.List;

/**
 * 推荐商品数据
 */

public class GoodsRecommendModelImpl implements OrderSuccContract.ModelImpl {
    private GoodsRecommendModel model;
    @Override
    public boolean hasGoods() {
        // True only for a non-null, non-empty goods list. It needs setModel to have been called
        // with a model that has data.
        return (model.getData().getGoodList() != null && model.getData().getGoodList().size() > 0);
    }

    @Override
    public List<GoodsRecommendModel.Goods> getGoodsList() {
        return model.getData().getGoodList();
    }

    @Override
    public GoodsRecommendModel.PaginationBean getPagination() {
        return model.getPagination();
    }

    @Override
    public void setModel(GoodsRecommendModel model) {
        this.model = model;
    }
}
