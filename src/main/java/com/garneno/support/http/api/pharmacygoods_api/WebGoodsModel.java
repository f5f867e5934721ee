package com.garneno.support.http.api.pharmacygoods_api;

import java.io.Serializable;

/**
 * The goods a web page hands to addToCart: its id, price and pharmacy, as strings.
 */
public class WebGoodsModel implements Serializable {
    private String goodsId;
    private String price;
    private Pharmacy pharmacy;

    public String getGoodsId() {
        return goodsId;
    }

    public String getPrice() {
        return price;
    }

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    public static class Pharmacy implements Serializable {
        private String pharmacyId;

        public String getPharmacyId() {
            return pharmacyId;
        }
    }
}
