package com.garneno.kingpharmacist.models;

/**
 * Answer of 我的咨询列表详情查询诊断id — GET mall/order/patientConsultDisease/getInfoByOrderDiagnosisId. No caller reads a field of it yet.
 */
public class InquiryOrderPatient {
}
