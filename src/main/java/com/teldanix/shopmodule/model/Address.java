/*
 * Moves a delivery place between screens as a Parcelable: writeToParcel writes the eight fields,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.teldanix.shopmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery place: its text, its point and its area (province, city, district and their codes).
 * Screens hand it to each other as an extra.
 */
public class Address implements Parcelable {
    public String exactAddress;
    public double latitude;
    public double longitude;
    public String provinceName;
    public String cityName;
    public String cityCode;
    public String regionName;
    public String regionCode;

    public Address() {
    }

    protected Address(Parcel in) {
        // Reads follow writeToParcel field for field. A Parcel keeps no field names, so a change
        // to one order must be made to the other, or later values land in the wrong fields.
        exactAddress = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        provinceName = in.readString();
        cityName = in.readString();
        cityCode = in.readString();
        regionName = in.readString();
        regionCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same position in the Parcel
        // constructor.
        dest.writeString(exactAddress);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(regionName);
        dest.writeString(regionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
