package com.garneno.utilsmodule.utilModel;

/**
 * A located or chosen position, in the older modules (support's LocationInfo).
 */
public class LocationInfo extends com.garneno.support.http.api.address_api.LocationInfo {

    public LocationInfo(double lat, double lon, String adId, long mcityId, String cityName, String addressInfo) {
        super(lat, lon, adId, mcityId, cityName, addressInfo);
    }

    /** A position known by its city (no district). */
    public LocationInfo(double lat, double lon, long cityId, String cityName, String addressInfo) {
        super(lat, lon, "0", cityId, cityName, addressInfo);
        this.cityId = cityId;
    }
}
