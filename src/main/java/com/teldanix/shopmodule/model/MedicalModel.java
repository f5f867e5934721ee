/*
 * Passes a medicine between screens as a Parcelable: writeToParcel writes the nine string fields,
 * and the Parcel constructor, which CREATOR calls, reads them back in the same order.
 */
package com.teldanix.shopmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A medicine from the medicine library: its names, maker, specification, picture, and the units
 * its dose and its pack are counted in.
 */
public class MedicalModel implements Parcelable {
    public String usageDoseUnit;
    public String totalDoseUnit;
    public String id;
    public String mainDataId;
    public String brandName;
    public String genericName;
    public String specification;
    public String manufactureName;
    public String frontPic;

    public MedicalModel() {
    }

    protected MedicalModel(Parcel in) {
        // The read order must match writeToParcel exactly. Every field is a string, so a mismatch
        // raises no error and only moves values into the wrong fields.
        usageDoseUnit = in.readString();
        totalDoseUnit = in.readString();
        id = in.readString();
        mainDataId = in.readString();
        brandName = in.readString();
        genericName = in.readString();
        specification = in.readString();
        manufactureName = in.readString();
        frontPic = in.readString();
    }

    /**
     * The two unit getters are the only accessors; the other fields are read directly.
     */
    public String getUsageDoseUnit() {
        return usageDoseUnit;
    }

    public String getTotalDoseUnit() {
        return totalDoseUnit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same position in the Parcel constructor.
        dest.writeString(usageDoseUnit);
        dest.writeString(totalDoseUnit);
        dest.writeString(id);
        dest.writeString(mainDataId);
        dest.writeString(brandName);
        dest.writeString(genericName);
        dest.writeString(specification);
        dest.writeString(manufactureName);
        dest.writeString(frontPic);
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
