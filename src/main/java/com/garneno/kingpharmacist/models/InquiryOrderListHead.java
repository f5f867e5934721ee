package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * The kinds of consultation orders the user has, with their counts.
 */
public class InquiryOrderListHead {
    public List<InquiryOrderListCategory> orderTypeInfoList;
}
