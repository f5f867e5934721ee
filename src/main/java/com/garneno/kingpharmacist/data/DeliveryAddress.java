package com.garneno.kingpharmacist.data;

/**
 * DeliveryAddress of the older code (the same bean as com.garneno.support.http.api.address_api.DeliveryAddress).
 */
public class DeliveryAddress extends com.garneno.support.http.api.address_api.DeliveryAddress {
}
