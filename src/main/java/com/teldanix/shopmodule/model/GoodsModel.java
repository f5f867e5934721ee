package com.teldanix.shopmodule.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product of a search or recommendation list.
 */
public class GoodsModel implements Serializable {
    public String channelSkuId;
    public String goodsName;
    public String price;
    public String smallPic;
    public String spec;
    public String commonName;
    public String pharmacyId;
    public String firstClassStoreId;
    public int stock;
    /** Whether the product is a service (e.g. a consultation) rather than a medicine. */
    public boolean serviceProduct;
    public List<Pharmacies> pharmacies;

    public GoodsModel() {
    }

    public GoodsModel(String channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public boolean newServiceProduct() {
        return serviceProduct;
    }

    public static class Pharmacies implements Serializable {
    }
}
