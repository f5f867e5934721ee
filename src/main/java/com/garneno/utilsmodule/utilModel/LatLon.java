package com.garneno.utilsmodule.utilModel;

/**
 * A point, in the older modules (support's LatLon).
 */
public class LatLon extends com.garneno.support.http.api.address_api.LatLon {

    public LatLon(double lat, double lon) {
        super(lat, lon);
    }
}
