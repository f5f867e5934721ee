package com.garneno.kingpharmacist.healthcare;

/** Answer of omronhealth/omron/bind. */
public class BindingOmronResult extends BaseOmronResult<Object> {
}
