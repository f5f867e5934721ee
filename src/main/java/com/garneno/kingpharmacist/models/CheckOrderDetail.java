package com.garneno.kingpharmacist.models;

/**
 * Answer of 提交订单-订单详情 — GET transaction/order/inspection/detail. No caller reads a field of it yet.
 */
public class CheckOrderDetail {
}
