/*
 * The row-level actions an order list item can trigger; the fragment implements each one.
 */
package com.garneno.ordermodule.orderlist;

public interface OrderListItemCallBack {
    void onItemClickListener(OrderListModel.DataBean order);

    void toShowCancelReason(String orderId);//显示取消原因

    void toPayOrder(String orderId, float orderPrice);//去支付

    void toLogistical(String orderId);//查看物流

    void toBuyAgain(OrderListModel.DataBean dataBean);

    void toEvaluate(OrderListModel.DataBean order);
}
