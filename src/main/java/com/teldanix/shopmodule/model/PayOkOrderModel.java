/*
 * Single-field holder for a promotion code string.
 */
package com.teldanix.shopmodule.model;

public class PayOkOrderModel {

    public String promotionCode;
}
