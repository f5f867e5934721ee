package com.garneno.kingpharmacist.models;

/**
 * The payment a page asks for (its pay JSON): the order, the amount to pay and the pay platform.
 */
public class RequestPayEntity {
    public String orderId;
    public String paymentAmountActual;
    public String platform;

    /**
     * The body of the pay request to the server.
     */
    public PostPayEntity conversionData() {
        return new PostPayEntity(orderId, paymentAmountActual, platform);
    }
}
