/*
 * Wraps one GoodsRecommendModel response and exposes its goods list and pagination through the
 * contract's model interface. setModel must be called before any getter, because each getter reads
 * the stored model directly.
 */
package com.garneno.shopping.order.orderresult;

import com.garneno.support.constants.PaginationBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;

import java.util.List;

public class GoodsRecommendModelImpl implements OrderSuccContract.ModelImpl {
    private GoodsRecommendModel model;

    @Override
    public boolean hasGoods() {
        // True only when the data list is non-null and has at least one element.
        return (model.getData() != null && model.getData().size() > 0);
    }

    @Override
    public List<GoodsRecommendModel.DataBean> getGoodsList() {
        return model.getData();
    }

    @Override
    public PaginationBean getPagination() {
        return model.getPagination();
    }

    @Override
    public void setModel(GoodsRecommendModel goodsRecommend) {
        model = goodsRecommend;
    }
}
