/*
 * Payment request for one order; amount is a string, so its text is kept exactly as the caller
 * formats it.
 */
package com.garneno.kingpharmacist.models;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PostPayEntity {
    public String orderId;
    public String amount;
    public String platform;

    public PostPayEntity(String orderId, String amount, String platform) {
        this.orderId = orderId;
        this.amount = amount;
        this.platform = platform;
    }
}
