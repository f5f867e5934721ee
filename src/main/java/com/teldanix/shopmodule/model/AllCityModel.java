package com.teldanix.shopmodule.model;

/**
 * Answer bean of the city endpoints of MainApiService, which no compiled screen reads.
 */
public class AllCityModel {
    public static class HotCityBean {
    }
}
