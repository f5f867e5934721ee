package com.garneno.kingpharmacist.models;

/**
 * A disease named in a request (code and name); in the medication filters also a choice that is
 * checked or not.
 */
public class DiseaseListRequest {
    private String diseaseCode;
    private String diseaseName;
    private boolean checked;

    public String getDiseaseCode() {
        return diseaseCode;
    }

    public void setDiseaseCode(String diseaseCode) {
        this.diseaseCode = diseaseCode;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
