package com.garneno.kingpharmacist.models;

/**
 * Answer of POST mall/order/doctorTeamOrder/renewSimpleCheck/{teamId}/{teamDiseaseCenterId}. No caller reads a field of it yet.
 */
public class RenewSimpleCheckEntity {
}
