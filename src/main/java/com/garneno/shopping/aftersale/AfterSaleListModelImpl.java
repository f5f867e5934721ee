/*
 * Holds the latest AfterOrderListModel passed to setModel and exposes its entries to the adapter.
 */
package com.garneno.shopping.aftersale;

import com.garneno.support.http.api.order_api.AfterOrderListModel;

import java.util.List;

public class AfterSaleListModelImpl implements AfterSaleListContract.Model {
    private AfterOrderListModel model;

    public AfterOrderListModel.DataBean getData(int position) {
        return model.getData().get(position);
    }

    /**
     * Null-safe emptiness check; getOrderList and getData dereference model directly, so call this
     * first.
     */
    @Override
    public boolean hasData() {
        return null != model && null!=model.getData() && model.getData().size()>0;
    }

    @Override
    public List<AfterOrderListModel.DataBean> getOrderList() {
        return  model.getData();
    }

    @Override
    public void setModel(AfterOrderListModel model) {
        this.model = model;
    }
}
