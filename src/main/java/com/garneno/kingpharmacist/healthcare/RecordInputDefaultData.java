/*
 * Parcelable holder of three text values passed to the manual entry screen. It has no setters, so
 * values arrive only through a parcel, and the default constructor leaves all three null.
 */
package com.garneno.kingpharmacist.healthcare;

import android.os.Parcel;
import android.os.Parcelable;

/** The values a manual blood pressure entry starts from (text; empty: the ruler's own start). */
public class RecordInputDefaultData implements Parcelable {
    private String systolicPressure;
    private String diastolicPressure;
    private String heartRate;

    public RecordInputDefaultData() {
    }

    /**
     * Field order must match writeToParcel exactly, or the values swap places.
     */
    protected RecordInputDefaultData(Parcel in) {
        systolicPressure = in.readString();
        diastolicPressure = in.readString();
        heartRate = in.readString();
    }

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public String getHeartRate() {
        return heartRate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields survive the round trip as null.
        dest.writeString(systolicPressure);
        dest.writeString(diastolicPressure);
        dest.writeString(heartRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild the object from Intent extras.
     */
    public static final Creator<RecordInputDefaultData> CREATOR = new Creator<RecordInputDefaultData>() {
        @Override
        public RecordInputDefaultData createFromParcel(Parcel in) {
            return new RecordInputDefaultData(in);
        }

        @Override
        public RecordInputDefaultData[] newArray(int size) {
            return new RecordInputDefaultData[size];
        }
    };
}
