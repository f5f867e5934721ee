package com.garneno.kingpharmacist.models;

/**
 * Answer of 查询第二诊疗意见 — GET mall/order/customerOrder/secondTreatment/advice. No caller reads a field of it yet.
 */
public class SecondaryTreatmentOpinion {
}
