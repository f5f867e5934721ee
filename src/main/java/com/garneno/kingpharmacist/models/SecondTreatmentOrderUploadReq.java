package com.garneno.kingpharmacist.models;

/**
 * Body of 第二诊疗 — POST mall/order/customerOrder/secondTreatment/dataUpdate; POST mall/order/customerOrder/secondTreatment/upload. No caller reads a field of it yet.
 */
public class SecondTreatmentOrderUploadReq {
}
