package com.garneno.kingpharmacist.models;

/**
 * A reason for stopping a medicine, and whether the user picked it.
 */
public class MedicineStopReasonEntity {
    public String stopReason;
    public boolean isChecked;
}
