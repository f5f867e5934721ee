package com.garneno.kingpharmacist.models;

/**
 * Body of 提交检查预约订单 — POST mall/inspection/order/create. No caller reads a field of it yet.
 */
public class InspectionUpSubmitEntity {
}
