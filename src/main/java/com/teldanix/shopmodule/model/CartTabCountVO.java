package com.teldanix.shopmodule.model;

/**
 * Badge counts of the two cart tabs: count for the cart, demandCount for the demand list.
 */
public class CartTabCountVO {
    public int count;
    public int demandCount;

    public int getCount() {
        return count;
    }

    public int getDemandCount() {
        return demandCount;
    }
}
