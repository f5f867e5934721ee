/*
 * Holds whether the AI customer service is switched on and the url it opens, each read through a
 * plain getter.
 */
package com.teldanix.shopmodule.model;

public class AiCustomerServiceConfig {
    public boolean aiCustomerServiceSwitch;
    public String aiCustomerServiceUrl;

    public boolean getAiCustomerServiceSwitch() {
        return aiCustomerServiceSwitch;
    }

    public String getAiCustomerServiceUrl() {
        return aiCustomerServiceUrl;
    }
}
