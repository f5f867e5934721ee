package com.garneno.kingpharmacist.models;

/**
 * An electronic assessment paper of the patient's (its name).
 */
public class ElectronicPatientEntity {
    public String paperName;
}
