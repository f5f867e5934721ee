package com.garneno.kingpharmacist.models;

/**
 * Answer of 查询第二诊疗服务售后 — GET mall/order/customerOrder/secondTreatment/afterSale. No caller reads a field of it yet.
 */
public class SecondaryTreatmentRefund {
}
