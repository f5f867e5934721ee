/*
 * Carries a disease code, name and period description between Android components as a Parcelable.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PeriodSimpleEntity implements Parcelable {

    public String diseaseCode;
    public String diseaseName;
    // 分期详细描述
    public String diseasePeriodDesc;


    /**
     * Leaves diseasePeriodDesc null; Parcel writes a null string and reads it back as null.
     */
    public PeriodSimpleEntity(String diseaseCode, String diseaseName) {
        this.diseaseCode = diseaseCode;
        this.diseaseName = diseaseName;
    }


    /**
     * Reads the three strings in the same order writeToParcel writes them; changing the order on
     * one side only would put values in the wrong fields.
     */
    protected PeriodSimpleEntity(Parcel in) {
        diseaseCode = in.readString();
        diseaseName = in.readString();
        diseasePeriodDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diseaseCode);
        dest.writeString(diseaseName);
        dest.writeString(diseasePeriodDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Lets Android rebuild single instances and arrays from a parcel.
     */
    public static final Creator<PeriodSimpleEntity> CREATOR = new Creator<PeriodSimpleEntity>() {
        @Override
        public PeriodSimpleEntity createFromParcel(Parcel in) {
            return new PeriodSimpleEntity(in);
        }

        @Override
        public PeriodSimpleEntity[] newArray(int size) {
            return new PeriodSimpleEntity[size];
        }
    };


}
