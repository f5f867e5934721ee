package com.garneno.kingpharmacist.models;

/**
 * The second-opinion order just created (its id).
 */
public class SecondTreatmentOrderCreateRes {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
