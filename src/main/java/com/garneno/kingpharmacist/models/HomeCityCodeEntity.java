package com.garneno.kingpharmacist.models;

/**
 * The area code of the user's city, as the health home reads it.
 */
public class HomeCityCodeEntity {
    public String areaCode;
}
