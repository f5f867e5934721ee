/*
 * Wraps one OrderListModel response and answers position-based questions about its orders for the
 * presenter. setModel must come first: every accessor except hasData dereferences model directly
 * and throws while it is null. Position accessors index into getOrderList, so position must lie in
 * 0 to getSize() - 1. getLinkUrl, getServerType and getServerName ignore position and return an
 * empty string or 0.
 */
package com.garneno.shopping.order.orderlist;

import com.garneno.support.constants.PageModel;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.api.order_api.OrderListModel;

import java.util.List;

public class OrderListModelImpl implements OrderListContract.Model {
    /**
     * Null until setModel. Each call replaces it wholesale.
     */
    private OrderListModel model;

    @Override
    public OrderListModel.DataBean getData(int position) {
        // Reads the same list that getOrderList returns.
        return model.getData().get(position);
    }

    @Override
    public long getPharmacyId(int position) {
        return getOrderList().get(position).getPharmacyId();
    }

    @Override
    public String getPharmacyName(int position) {
        return getOrderList().get(position).getPharmacyName();
    }

    @Override
    public long getOrderStatus(int position) {
        return getOrderList().get(position).getStatus();
    }

    @Override
    public String getOrderStatusStr(int position) {
        return getOrderList().get(position).getOrderStatusStr();
    }

    @Override
    public List<ToEvaluateInfoModel.OrderItem> getOrderItemList(int position) {
        return getOrderList().get(position).getList();
    }

    @Override
    public int getOrderItemCount(int position) {
        // Throws if the order's item list is null.
        return getOrderItemList(position).size();
    }

    @Override
    public float getOrderFinalAmount(int position) {
        return getOrderList().get(position).getFinalAmount();
    }

    @Override
    public int getOrderTypeNew(int position) {
        return getOrderList().get(position).getOrderTypeNew();
    }

    @Override
    public String getLinkUrl(int position) {
        return "";
    }

    @Override
    public int getServerType(int position) {
        return 0;
    }

    @Override
    public String getServerName(int position) {
        return "";
    }

    @Override
    public boolean hasData() {
        // Example: a null model, null data or an empty list all give false. Only a list with at
        // least one order gives true.
        if (model != null && model.getData() != null && model.getData().size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public int getSize() {
        // Unlike hasData, this throws when model or its data is null.
        return getOrderList().size();
    }

    @Override
    public List<OrderListModel.DataBean> getOrderList() {
        return model.getData();
    }

    @Override
    public PageModel getPagination() {
        return model.getPagination();
    }

    @Override
    public String getOrderId(int position) {
        return getOrderList().get(position).getOrderId();
    }

    @Override
    public void setModel(OrderListModel orderListModel) {
        // Stores the reference as given. A later page replaces the earlier one rather than being
        // appended to it here.
        this.model = orderListModel;
    }
}
