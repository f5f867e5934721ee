/*
 * Patient in an agency list with relationship, gender, default flag, creation time, count of
 * undone items, and a checked flag for selection.
 */
package com.garneno.kingpharmacist.models;

public class AgencyPatient {
    public long patientId;
    public int relationship;
    public String name;
    public int gender;
    public String avatar;
    public int isDefault;
    public long createTime;
    public int unDoneAgencyCount;

    public boolean isChecked;
}
