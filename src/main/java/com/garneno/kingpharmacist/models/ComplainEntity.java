/*
 * A Parcelable with no fields: writing and reading the parcel both do nothing, so an instance
 * passes between screens without data.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A complaint handed to the complaint web page (extra "data").
 */
public class ComplainEntity implements Parcelable {

    public ComplainEntity() {
    }

    /**
     * Reads nothing, matching writeToParcel. A field added later must be written and read in the
     * same order.
     */
    protected ComplainEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComplainEntity> CREATOR = new Creator<ComplainEntity>() {
        @Override
        public ComplainEntity createFromParcel(Parcel in) {
            return new ComplainEntity(in);
        }

        @Override
        public ComplainEntity[] newArray(int size) {
            return new ComplainEntity[size];
        }
    };
}
