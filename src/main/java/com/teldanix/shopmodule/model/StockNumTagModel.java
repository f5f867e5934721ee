package com.teldanix.shopmodule.model;

public class StockNumTagModel {
    public int stockThreshold;

    public int getStockThreshold() {
        return stockThreshold;
    }
}
