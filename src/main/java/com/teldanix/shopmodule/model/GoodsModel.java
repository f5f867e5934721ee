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
    public List<Pharmacies> pharmacies;

    public GoodsModel() {
    }

    public GoodsModel(String channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public static class Pharmacies implements Serializable {
    }
}
