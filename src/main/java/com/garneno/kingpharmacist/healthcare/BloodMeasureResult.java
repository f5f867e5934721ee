/*
 * Parcelable value that carries a single reading's systolic, diastolic and pulse numbers plus the
 * meter model and serial, so it can travel in Intent extras; the parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.garneno.kingpharmacist.healthcare;

import android.os.Parcel;
import android.os.Parcelable;

/** One blood pressure measurement (by hand or from a meter: its model and serial number), handed between screens. */
public class BloodMeasureResult implements Parcelable {
    public int pressure_systolic;
    public int pressure_diastolic;
    public int pulse_rate;
    public String modelNumber;
    public String serialNumber;

    public BloodMeasureResult() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; the two strings come back null if they were
     * written as null.
     */
    protected BloodMeasureResult(Parcel in) {
        pressure_systolic = in.readInt();
        pressure_diastolic = in.readInt();
        pulse_rate = in.readInt();
        modelNumber = in.readString();
        serialNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pressure_systolic);
        dest.writeInt(pressure_diastolic);
        dest.writeInt(pulse_rate);
        dest.writeString(modelNumber);
        dest.writeString(serialNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild the object on the receiving side.
     */
    public static final Creator<BloodMeasureResult> CREATOR = new Creator<BloodMeasureResult>() {
        @Override
        public BloodMeasureResult createFromParcel(Parcel in) {
            return new BloodMeasureResult(in);
        }

        @Override
        public BloodMeasureResult[] newArray(int size) {
            return new BloodMeasureResult[size];
        }
    };
}
