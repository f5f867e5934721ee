package com.garneno.kingpharmacist.models;

/**
 * The city the device is located in (from the location fix): name and city code.
 */
public class LocalCity {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
