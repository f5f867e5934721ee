package com.teldanix.shopmodule.ui.order.details;

/**
 * The interview (online consultation) page of a prescription purchase.
 */
public class IVModel {
    private String interviewUrl;

    public String getInterviewUrl() {
        return interviewUrl;
    }
}
