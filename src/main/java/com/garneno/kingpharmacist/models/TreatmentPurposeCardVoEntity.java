package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * A purpose of a treatment (what the medicine is taken for): its code and text, and where it came
 * from (sourceType 1 = a disease period of the patient's).
 */
public class TreatmentPurposeCardVoEntity implements Serializable {
    private String treatmentCode;
    private String treatmentPurpose;
    private int sourceType;

    public String getTreatmentCode() {
        return treatmentCode;
    }

    public String getTreatmentPurpose() {
        return treatmentPurpose;
    }

    public void setTreatmentPurpose(String treatmentPurpose) {
        this.treatmentPurpose = treatmentPurpose;
    }

    public int getSourceType() {
        return sourceType;
    }
}
