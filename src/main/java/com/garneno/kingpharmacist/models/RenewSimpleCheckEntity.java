package com.garneno.kingpharmacist.models;

/**
 * Answer of 管家 复诊 — POST mall/order/doctorTeamOrder/renewSimpleCheck/{teamId}/{teamDiseaseCenterId}. No caller reads a field of it yet.
 */
public class RenewSimpleCheckEntity {
}
