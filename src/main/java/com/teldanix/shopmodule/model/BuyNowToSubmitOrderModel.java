package com.teldanix.shopmodule.model;

import java.io.Serializable;
import java.util.List;

/**
 * What an order is submitted from: the kind of purchase (0 from the cart, 1 buy now), the stores,
 * the items ("mpId:num" joined by ","), and the prescription centre the order belongs to.
 */
public class BuyNowToSubmitOrderModel implements Serializable {
    public int buyType;
    public List<Long> storeIds;
    public String skus;
    public String prescriptionCenterNo;

    public BuyNowToSubmitOrderModel(int buyType, List<Long> storeIds, String skus) {
        this.buyType = buyType;
        this.storeIds = storeIds;
        this.skus = skus;
    }
}
