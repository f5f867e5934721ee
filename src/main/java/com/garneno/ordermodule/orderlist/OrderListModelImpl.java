/*
 * Wraps the last OrderListModel passed to setModel and answers questions about it by list
 * position. Each per-order getter indexes the order list and reads one DataBean field. hasData,
 * getSize and getPagination describe the page as a whole.
 */
package com.garneno.ordermodule.orderlist;

import com.garneno.constantresmodule.constants.PageModel;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;

import java.util.List;

public class OrderListModelImpl implements OrderListContract.Model {
    /**
     * This is null until setModel runs. Only hasData allows for that; every other method
     * dereferences it.
     */
    private OrderListModel model;

    @Override
    public OrderListModel.DataBean getData(int position) {
        // Gives the same result as getOrderList().get(position); a position out of range throws
        // IndexOutOfBoundsException from the list.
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
        // Requires the order's item list to be non-null.
        return getOrderItemList(position).size();
    }

    @Override
    public float getOrderFinalAmount(int position) {
        // The Float is unboxed here, so a missing amount throws NullPointerException.
        return getOrderList().get(position).getFinalAmount();
    }

    @Override
    public int getOrderTypeNew(int position) {
        return getOrderList().get(position).getOrderTypeNew();
    }

    @Override
    public String getLinkUrl(int position) {
        return getOrderList().get(position).getLinkUrl();
    }

    @Override
    public int getServerType(int position) {
        return getOrderList().get(position).getServerType();
    }

    @Override
    public String getServerName(int position) {
        return getOrderList().get(position).getServerName();
    }

    @Override
    public boolean hasData() {
        // Checks each level in turn, so a null model, a null list and an empty list all return
        // false.
        return model != null && model.getData() != null && model.getData().size() > 0;
    }

    @Override
    public int getSize() {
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
        // Replaces the whole page; nothing is merged with the previous list.
        model = orderListModel;
    }

}
