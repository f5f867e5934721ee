package com.garneno.kingpharmacist.models;

/**
 * A disease zone the user can subscribe to: its code and name.
 */
public class DiseaseModel {
    public String code;
    public String name;

    public DiseaseModel() {
    }

    public DiseaseModel(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
