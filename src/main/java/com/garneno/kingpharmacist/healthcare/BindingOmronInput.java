package com.garneno.kingpharmacist.healthcare;

/** Body of omronhealth/omron/bind: the user's openid and the meter (model and serial number). */
public class BindingOmronInput {
    public String openId;
    public String deviceDigitalId;
}
