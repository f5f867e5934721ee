/*
 * Plain data holder for an order: amounts as strings, shipping choice, pay type, order number and
 * deadline.
 */
package com.teldanix.shopmodule.model;

public class PreOrderX {


    public String userPayAmount;
    public String shipId;
    public String shipName;
    public String itemTotalAmount;
    public int payType;
    public String orderNumber;
    public long deadline;
    public String orderFlag;
    public String isParentOrder;
}
