package com.garneno.kingpharmacist.models;

/**
 * Answer of 查询用户IM会话 — GET medical/consultation/queryPartnerConsultationTeam. No caller reads a field of it yet.
 */
public class InquiryOrderIM {
}
