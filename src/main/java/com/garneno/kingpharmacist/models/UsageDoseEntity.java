/*
 * Holds how a medicine is taken as five fields that travel between screens as a Parcelable, are
 * rendered as a Chinese usage sentence and can be copied. writeToParcel and the parcel constructor
 * must keep the same field order, so a field added to one must be added to the other at the same
 * place. clone gives the copy its own dose list, so editing the copy's per-day doses leaves the
 * original untouched.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * How a medicine is taken: frequency ("每日", "隔日", "单双日"), times a day, the dose and its unit,
 * and the dose of each time (single and double day for "单双日"). Passed between the medication
 * screens (extra "usageDoseResp").
 */
public class UsageDoseEntity implements Parcelable, Cloneable {
    private String usageFrequency;
    private String usageTimes;
    private String usageDose;
    private String usageDoseUnit;
    private List<String> usageExtraInfo;

    public UsageDoseEntity() {
    }

    /**
     * Reads in the order writeToParcel writes: frequency, times, dose, unit, then the string list.
     */
    protected UsageDoseEntity(Parcel in) {
        usageFrequency = in.readString();
        usageTimes = in.readString();
        usageDose = in.readString();
        usageDoseUnit = in.readString();
        // A null list written by writeStringList comes back as null, so usageExtraInfo can still
        // be null after a round trip.
        usageExtraInfo = in.createStringArrayList();
    }

    public String getUsageFrequency() { return usageFrequency; }
    public void setUsageFrequency(String usageFrequency) { this.usageFrequency = usageFrequency; }
    public String getUsageTimes() { return usageTimes; }
    public void setUsageTimes(String usageTimes) { this.usageTimes = usageTimes; }
    public String getUsageDose() { return usageDose; }
    public void setUsageDose(String usageDose) { this.usageDose = usageDose; }
    public String getUsageDoseUnit() { return usageDoseUnit; }
    public void setUsageDoseUnit(String usageDoseUnit) { this.usageDoseUnit = usageDoseUnit; }
    public List<String> getUsageExtraInfo() { return usageExtraInfo; }
    public void setUsageExtraInfo(List<String> usageExtraInfo) { this.usageExtraInfo = usageExtraInfo; }

    /** "每日3次，每次2片"; for "单双日" the dose of each day: "单双日，单日2片，双日1片". */
    public String getUsageDoseStr2() {
        // A null unit becomes empty text instead of printing "null".
        String unit = usageDoseUnit == null ? "" : usageDoseUnit;
        // The per-day form needs exactly two entries, single day first and then double day. Any
        // other count, or another frequency, falls through to the general form. Example: ["2","1"]
        // with unit "片" gives "单双日，单日2片，双日1片".
        if ("单双日".equals(usageFrequency) && usageExtraInfo != null && usageExtraInfo.size() == 2) {
            return "单双日，单日" + usageExtraInfo.get(0) + unit + "，双日" + usageExtraInfo.get(1) + unit;
        }
        // Each null part becomes empty text. Frequency "每日", times "3", dose "2" and unit "片" give
        // "每日3次，每次2片", and all-null fields give "次，每次".
        return (usageFrequency == null ? "" : usageFrequency) + (usageTimes == null ? "" : usageTimes) + "次，每次"
                + (usageDose == null ? "" : usageDose) + unit;
    }

    /** A copy with its own list of doses. */
    @Override
    public UsageDoseEntity clone() {
        try {
            // super.clone copies field references, so without the next line the copy and the
            // original would share one list.
            UsageDoseEntity copy = (UsageDoseEntity) super.clone();
            if (usageExtraInfo != null) copy.usageExtraInfo = new ArrayList<>(usageExtraInfo);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable, which is why it is rethrown
            // unchecked.
            throw new AssertionError(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(usageFrequency);
        dest.writeString(usageTimes);
        dest.writeString(usageDose);
        dest.writeString(usageDoseUnit);
        dest.writeStringList(usageExtraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild the object, here through the parcel
     * constructor.
     */
    public static final Creator<UsageDoseEntity> CREATOR = new Creator<UsageDoseEntity>() {
        @Override
        public UsageDoseEntity createFromParcel(Parcel in) {
            return new UsageDoseEntity(in);
        }

        @Override
        public UsageDoseEntity[] newArray(int size) {
            return new UsageDoseEntity[size];
        }
    };
}
