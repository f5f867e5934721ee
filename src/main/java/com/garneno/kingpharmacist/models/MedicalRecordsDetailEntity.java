/*
 * Public-field key for one record: a patient id plus a nullable record type, record id and source.
 */
package com.garneno.kingpharmacist.models;

public class MedicalRecordsDetailEntity {
    public String patientId;
    public Integer recordType;
    public Integer recordId;
    public Integer source;
}
