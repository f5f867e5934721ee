/*
 * Carries one chronic disease entry between Android components as a Parcelable: writeToParcel
 * writes the three strings, the Parcel constructor reads them back, and CREATOR rebuilds instances
 * or arrays from a Parcel.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chronic disease on a user's card: its name, its stage and how long the user has had it.
 */
public class SocialDiseaseInfo implements Parcelable {
    public String diseaseName;
    public String stageName;
    public String diseasePeriodDesc;

    public SocialDiseaseInfo() {
    }

    protected SocialDiseaseInfo(Parcel in) {
        // Reads in the same order writeToParcel writes, so a field added to only one side shifts
        // every later value.
        diseaseName = in.readString();
        stageName = in.readString();
        diseasePeriodDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diseaseName);
        dest.writeString(stageName);
        dest.writeString(diseasePeriodDesc);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<SocialDiseaseInfo> CREATOR = new Creator<SocialDiseaseInfo>() {
        @Override
        public SocialDiseaseInfo createFromParcel(Parcel in) {
            return new SocialDiseaseInfo(in);
        }

        @Override
        public SocialDiseaseInfo[] newArray(int size) {
            return new SocialDiseaseInfo[size];
        }
    };
}
