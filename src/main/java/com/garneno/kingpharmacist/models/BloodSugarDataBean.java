/*
 * Parcelable pair of display name and unit for blood sugar data, so it can be passed between
 * Android components.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodSugarDataBean implements Parcelable {

    private String showName;
    private String unit;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Writes showName then unit; both reading paths must read them back in this same order or the
     * values swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.showName);
        dest.writeString(this.unit);
    }

    /**
     * Fills an existing instance from a parcel in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.showName = source.readString();
        this.unit = source.readString();
    }

    public BloodSugarDataBean() {
    }

    protected BloodSugarDataBean(Parcel in) {
        this.showName = in.readString();
        this.unit = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays when reading a parcel, so the
     * field is required by Parcelable.
     */
    public static final Parcelable.Creator<BloodSugarDataBean> CREATOR = new Parcelable.Creator<BloodSugarDataBean>() {
        @Override
        public BloodSugarDataBean createFromParcel(Parcel source) {
            return new BloodSugarDataBean(source);
        }

        @Override
        public BloodSugarDataBean[] newArray(int size) {
            return new BloodSugarDataBean[size];
        }
    };
}
