package com.garneno.kingpharmacist.models;

/**
 * A disease centre recommended on the health home: its name and icon.
 */
public class RecommendListEntity {
    public String centerName;
    public String diseaseIcon;
}
