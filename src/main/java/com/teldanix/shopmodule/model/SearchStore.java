package com.teldanix.shopmodule.model;

import java.util.List;

/**
 * A pharmacy of the one-hour shop search: its name and logo, whether it is open
 * (pharmacyEnableStatus "1"), its delivery fee and free-delivery threshold, delivery time and
 * distance, its coupon and promotion marks, and its goods that match the search.
 */
public class SearchStore {
    public String pharmacyId;
    public String pharmacyShortName;
    public String pharmacyLogo;
    public String pharmacyEnableStatus;
    public String distributionFee;
    public String freePostage;
    public String deliveryTime;
    public String distance;
    public String distanceUnit;
    public List<String> couponList;
    public List<String> promotionIconTexts;
    public List<GoodsModel> items;
}
