package com.garneno.kingpharmacist.models;

/**
 * A city found by name: its name and its map area code.
 */
public class CitySearchListBean {
    private String areaName;
    private String gdAreaCode;

    public String getAreaName() {
        return areaName;
    }

    public String getGdAreaCode() {
        return gdAreaCode;
    }
}
