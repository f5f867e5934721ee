package com.garneno.kingpharmacist.models;

/**
 * Answer of 检测快速问诊票 — GET transaction/cy/order/diagnosis/checkStatusByUserId. No caller reads a field of it yet.
 */
public class InquiryOrderStatus {
}
