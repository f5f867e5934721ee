/*
 * Lists the actions an order row can trigger, each taking the order or its id. OrderListFragment
 * implements them by starting another activity or forwarding to its presenter.
 */
package com.garneno.shopping.order.orderlist;

import com.garneno.support.http.api.order_api.OrderListModel;

import java.math.BigDecimal;

public interface OrderListItemCallBack {

    void onItemClickListener(OrderListModel.DataBean order);

    void toShowCancelReason(String orderId);

    void delOrder(String orderId);

    void toPayOrder(String orderId, float orderPrice, BigDecimal minusAmount);

    void toLogistical(String orderId);

    void toInvoice(String orderId, String phone);

    void toBuyAgainNow(OrderListModel.DataBean dataBean);

    void toConfirmReceipt(OrderListModel.DataBean order);

    void toBuyAgain(OrderListModel.DataBean dataBean);

    void toEvaluate(OrderListModel.DataBean order);
}
