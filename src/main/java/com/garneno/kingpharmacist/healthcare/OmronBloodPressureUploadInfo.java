package com.garneno.kingpharmacist.healthcare;

/** A reading the Omron service stored (answer of omronhealth/omron/blood). */
public class OmronBloodPressureUploadInfo {
    public long id;
    public String systolic;
    public String diastolic;
    public int heart;
    public String measureAt;
}
