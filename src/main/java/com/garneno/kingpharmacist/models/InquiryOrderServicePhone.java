package com.garneno.kingpharmacist.models;

/**
 * A configuration value looked up by key (the service phone number).
 */
public class InquiryOrderServicePhone {
    public String configValue;
}
