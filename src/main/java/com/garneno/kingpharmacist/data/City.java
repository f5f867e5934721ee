package com.garneno.kingpharmacist.data;

/**
 * City of the older code (the same bean as com.garneno.support.http.api.address_api.City).
 */
public class City extends com.garneno.support.http.api.address_api.City {
}
