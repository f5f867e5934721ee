package com.garneno.kingpharmacist.models;

/**
 * Asks for one symptom's records of a patient: the patient, the symptom code and the kind of
 * record (the symptom screens send 2).
 */
public class SymptomDetailRequestEntity {
    public String patientId;
    public String symptomCode;
    public int type;

    public SymptomDetailRequestEntity(String patientId, String symptomCode, int type) {
        this.patientId = patientId;
        this.symptomCode = symptomCode;
        this.type = type;
    }
}
