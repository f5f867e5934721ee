/*
 * Carries a picked city's name and id between screens as a Parcelable. writeToParcel writes the
 * two strings, and the Parcel constructor reads them back in the same order. CREATOR rebuilds
 * single instances and arrays.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The city picked in the city picker: its name and code (result extra "city_data").
 */
public class CityData implements Parcelable {
    private String cityName;
    private String cityId;

    public CityData(String cityName, String cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    /**
     * Reads must follow writeToParcel's order, name then id; swapping either side swaps the two
     * values.
     */
    protected CityData(Parcel in) {
        cityName = in.readString();
        cityId = in.readString();
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(cityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling, so it must stay public
     * static final.
     */
    public static final Creator<CityData> CREATOR = new Creator<CityData>() {
        @Override
        public CityData createFromParcel(Parcel in) {
            return new CityData(in);
        }

        @Override
        public CityData[] newArray(int size) {
            return new CityData[size];
        }
    };
}
