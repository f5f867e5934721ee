package com.teldanix.shopmodule.model;

import java.io.Serializable;
import java.util.List;

/**
 * A pharmacy that can fill a prescription: its shop data, the prescription's drugs it has, their
 * count and total price. isB2cStyle: an online (B2C) shop rather than a local one.
 */
public class MatchStoresRes implements Serializable {
    private String storeId;
    private String drugStoreLogo;
    private String pharmacyShortName;
    private String detailed;
    private String businessHours;
    private String businessPhone;
    private int totalDrugsQuantity;
    private double totalDrugsPrice;
    private List<DrugsBean> drugs;
    public boolean isB2cStyle;

    public String getStoreId() {
        return storeId;
    }

    public String getDrugStoreLogo() {
        return drugStoreLogo;
    }

    public String getPharmacyShortName() {
        return pharmacyShortName;
    }

    public String getDetailed() {
        return detailed;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public int getTotalDrugsQuantity() {
        return totalDrugsQuantity;
    }

    public double getTotalDrugsPrice() {
        return totalDrugsPrice;
    }

    public List<DrugsBean> getDrugs() {
        return drugs;
    }

    /** One of the prescription's drugs at this pharmacy. */
    public static class DrugsBean implements Serializable {
        public String drugName;
        public String specification;
        public int quantity;
        public double price;
    }
}
