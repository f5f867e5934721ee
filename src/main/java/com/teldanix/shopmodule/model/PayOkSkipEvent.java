package com.teldanix.shopmodule.model;

/**
 * Posted on the EventBus after a payment that should show its order: where the payment started
 * (payFrom) and the order's number.
 */
public class PayOkSkipEvent {
    private final String payFrom;
    private final String orderNumber;

    public PayOkSkipEvent(String payFrom, String orderNumber) {
        this.payFrom = payFrom;
        this.orderNumber = orderNumber;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
