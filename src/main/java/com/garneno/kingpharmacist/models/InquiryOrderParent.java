package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * One page of the user's consultation orders.
 */
public class InquiryOrderParent {
    public PageInfo pageInfo;
    public List<InquiryOrder> pageData;
}
