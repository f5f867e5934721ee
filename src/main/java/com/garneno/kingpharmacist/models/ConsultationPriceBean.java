package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取快速问诊价格 — GET item/supplier/item/getFastInquiry. No caller reads a field of it yet.
 */
public class ConsultationPriceBean {
}
