package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * A diagnosis of the patient's prescriptions, as a filter choice: its id, code and name, and
 * whether it is selected.
 */
public class DiseaseListEntity implements Serializable {
    private int id;
    private String diseaseCode;
    private String diseaseName;
    private boolean sele;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDiseaseCode() {
        return diseaseCode;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public boolean getSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }
}
