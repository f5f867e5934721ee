package com.garneno.kingpharmacist.models;

/**
 * One second-opinion order: the order, the doctor (partner) and the IM team session.
 */
public class SecondaryTreatmentOrder {
    public String orderId;
    public String partnerId;
    public String imSessionId;
}
