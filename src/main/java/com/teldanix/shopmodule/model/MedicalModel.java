package com.teldanix.shopmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A medicine from the medicine library: the units its dose and its pack are counted in.
 */
public class MedicalModel implements Parcelable {
    public String usageDoseUnit;
    public String totalDoseUnit;

    public MedicalModel() {
    }

    protected MedicalModel(Parcel in) {
        usageDoseUnit = in.readString();
        totalDoseUnit = in.readString();
    }

    public String getUsageDoseUnit() {
        return usageDoseUnit;
    }

    public String getTotalDoseUnit() {
        return totalDoseUnit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(usageDoseUnit);
        dest.writeString(totalDoseUnit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MedicalModel> CREATOR = new Creator<MedicalModel>() {
        @Override
        public MedicalModel createFromParcel(Parcel in) {
            return new MedicalModel(in);
        }

        @Override
        public MedicalModel[] newArray(int size) {
            return new MedicalModel[size];
        }
    };
}
