package com.garneno.kingpharmacist.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The patient of a second-opinion order: who (name, gender, age), the diseases, whether the
 * diagnosis is confirmed and the patient is in hospital (1 = yes), the main request, the current
 * condition and the uploaded images (with their thumbnails).
 */
public class SecondaryTreatmentPatient {
    public String patientName;
    public Integer gender;
    public String patientAge;
    public List<String> diseases;
    public int confirmedDiagnose;
    public int inHospital;
    public String mainAppeal;
    public String currentDisease;
    public ArrayList<String> images;
    public ArrayList<String> thumbnailImages;

    /**
     * 0 is 男 and 1 is 女; anything else shows nothing.
     */
    public String showPatientGender() {
        if (gender == null) {
            return "";
        }
        return gender == 0 ? "男" : gender == 1 ? "女" : "";
    }
}
