package com.garneno.kingpharmacist.data;

/**
 * LatLon of the older code (the same bean as com.garneno.support.http.api.address_api.LatLon).
 */
public class LatLon extends com.garneno.support.http.api.address_api.LatLon {
    public LatLon(double lat, double lon) {
        super(lat, lon);
    }
}
