package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * The user's second-opinion orders: one page of them and the total count.
 */
public class SecondaryTreatmentOrderParent {
    public String count;
    public PageResponse pageResponse;

    public static class PageResponse {
        public PageInfo pageInfo;
        public List<SecondaryTreatmentOrder> pageData;
    }
}
