/*
 * Holds a disease's code, name and checked flag and moves all three through a Parcel, so a
 * selection survives between screens. The Parcel constructor must read the fields in the order
 * writeToParcel writes them.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A disease named in a request (code and name); in the medication filters also a choice that is
 * checked or not.
 */
public class DiseaseListRequest implements Parcelable {
    private String diseaseCode;
    private String diseaseName;
    private boolean checked;

    public String getDiseaseCode() {
        return diseaseCode;
    }

    public void setDiseaseCode(String diseaseCode) {
        this.diseaseCode = diseaseCode;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Needed next to the protected Parcel constructor, which would otherwise be the only
     * constructor.
     */
    public DiseaseListRequest() {
    }

    protected DiseaseListRequest(Parcel in) {
        diseaseCode = in.readString();
        diseaseName = in.readString();
        // The flag travels as one byte, 1 for checked and 0 otherwise; any non-zero byte reads
        // back as true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diseaseCode);
        dest.writeString(diseaseName);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiseaseListRequest> CREATOR = new Creator<DiseaseListRequest>() {
        @Override
        public DiseaseListRequest createFromParcel(Parcel in) {
            return new DiseaseListRequest(in);
        }

        @Override
        public DiseaseListRequest[] newArray(int size) {
            return new DiseaseListRequest[size];
        }
    };
}
