package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A usage period of a medicine (how it was taken, and when), passed between the medication screens
 * (extra "usageDoseResp"). No caller reads a field of it yet.
 */
public class UsageDoseEntity implements Parcelable {

    public UsageDoseEntity() {
    }

    protected UsageDoseEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
