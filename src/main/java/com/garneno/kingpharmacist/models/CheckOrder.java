package com.garneno.kingpharmacist.models;

/**
 * Answer of 提交检查订单列表 — POST transaction/order/inspection/page. No caller reads a field of it yet.
 */
public class CheckOrder {
}
