package com.garneno.kingpharmacist.models;

/**
 * One kind of consultation order with its count (orderType -1 = all); checked marks the kind shown.
 */
public class InquiryOrderListCategory {
    public int orderType;
    public String name;
    public int orderNum;
    public boolean checked;
}
