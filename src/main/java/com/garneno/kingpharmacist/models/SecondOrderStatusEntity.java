package com.garneno.kingpharmacist.models;

/**
 * Status of a second-opinion order: its order status and its session status.
 */
public class SecondOrderStatusEntity {
    public int orderStatus;
    public int sessionStatus;
}
