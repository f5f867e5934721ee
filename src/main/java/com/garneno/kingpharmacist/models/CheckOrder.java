package com.garneno.kingpharmacist.models;

/**
 * Answer of 提交检查订单列表 — POST transaction/order/inspection/page: one examination order, its
 * project, state and amount.
 */
public class CheckOrder {
    public String orderId;
    public String projectName;
    public String orderStatusName;
    public String orderAmount;
}
