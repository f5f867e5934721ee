/*
 * Holds a stock threshold as a boxed Integer, which may be null.
 */
package com.teldanix.shopmodule.model;

public class StockNumTagModel {
    public Integer stockThreshold;

    public Integer getStockThreshold() {
        return stockThreshold;
    }
}
