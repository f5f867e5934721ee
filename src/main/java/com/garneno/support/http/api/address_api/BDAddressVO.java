/*
 * Holds one place near the user, either filled field by field through setters or copied from a
 * map-search POI by the second constructor, which also derives the city and the point.
 */
package com.garneno.support.http.api.address_api;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

/**
 * A place found around the user (a POI): name, address, city, district and where it is.
 */
public class BDAddressVO implements Serializable {
    private String name;
    private String address;
    private String province;
    private String provinceId;
    private String city;
    /**
     * Boxed, so null means no city code was given.
     */
    private Long cityId;
    private String district;
    private String districtId;
    private LatLon latLon;

    /**
     * Leaves every field null for the setters to fill.
     */
    public BDAddressVO() {
    }

    /** From a POI of the map search (as LocationUtils.setBDAddressVO reads one). */
    public BDAddressVO(PoiItem poiInfo) {
        name = poiInfo.getTitle();
        address = poiInfo.getSnippet();
        // An empty city name falls back to the province name, so city is filled whenever the
        // province is.
        city = TextUtils.isEmpty(poiInfo.getCityName()) ? poiInfo.getProvinceName() : poiInfo.getCityName();
        // Only a non-empty city code is parsed, so an empty one leaves cityId null; a code that
        // isn't a whole number makes Long.valueOf throw NumberFormatException and ends
        // construction.
        if (!TextUtils.isEmpty(poiInfo.getCityCode())) {
            cityId = Long.valueOf(poiInfo.getCityCode());
        }
        province = poiInfo.getProvinceName();
        district = poiInfo.getAdName();
        districtId = poiInfo.getAdCode();
        // Without a point, latLon stays null, so callers reading it must check.
        if (poiInfo.getLatLonPoint() != null) {
            latLon = new LatLon(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude());
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public LatLon getLatLon() {
        return latLon;
    }

    public void setLatLon(LatLon latLon) {
        this.latLon = latLon;
    }
}
