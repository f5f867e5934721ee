package com.jk.libbase.model;

/**
 * A global config entry; for "app_service_hotline" configValue is the service phone.
 */
public class InquiryOrderServicePhone {
    public String configKey;
    public String configValue;
}
