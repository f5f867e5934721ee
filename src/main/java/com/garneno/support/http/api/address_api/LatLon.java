/*
 * Holds a point as latitude and longitude; the fields are public, so they can be changed directly
 * even though there are no setters.
 */
package com.garneno.support.http.api.address_api;

import java.io.Serializable;

/**
 * A point: latitude and longitude.
 */
public class LatLon implements Serializable {
    public double lat;
    public double lon;

    public LatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

}
