package com.garneno.kingpharmacist.models;

/**
 * An inspection item of a check order: its name and price.
 */
public class Item {
    private String itemName;
    private double itemPrice;

    public String getItemName() {
        return itemName;
    }

    public double getItemPrice() {
        return itemPrice;
    }
}
