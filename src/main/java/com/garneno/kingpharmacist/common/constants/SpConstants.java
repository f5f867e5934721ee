/*
 * Key strings for current-patient values; as interface fields they are implicitly public, static
 * and final.
 */
package com.garneno.kingpharmacist.common.constants;

public interface SpConstants {

    String CURRENT_PATIENT_CONFIG = "currentPatientConfig";
    String CURRENT_PATIENT_ID = "currentPatientId";
    String CURRENT_PATIENT_NAME = "currentPatientName";
    String CURRENT_PATIENT_DISEASE_NAME = "currentPatientDiseaseName";

}
