package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * Answer of POST health/prescription/query: an uploaded prescription, whose it is, what it is for,
 * who wrote it and when, and its pictures.
 */
public class PrescriptionEntity {
    public int id;
    public String patientName;
    public List<String> diseaseNameList;
    public String hospitalName;
    public String physicianName;
    public String writePrescriptionTime;
    public List<String> prescriptionPics;
}
