package com.garneno.kingpharmacist.models;

/**
 * A patient of the user's, as a filter choice: id, name, age text and gender (0 男, 1 女), and
 * whether it is selected.
 */
public class PatientEntity {
    private int id;
    private String name;
    private String ageDesc;
    private int gender;
    private boolean sele;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAgeDesc() {
        return ageDesc;
    }

    public int getGender() {
        return gender;
    }

    public boolean getSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }
}
