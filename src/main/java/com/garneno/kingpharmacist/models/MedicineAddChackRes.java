/*
 * Carries the result of checking medicines before they are added: medicines whose frequency
 * differs, and two lists of repeated main-data ids. It is Parcelable, so it can pass between
 * Android components. writeToParcel writes the three lists in a fixed order, and both the
 * CREATOR-backed constructor and readFromParcel read them back in that same order.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MedicineAddChackRes implements Parcelable {
    private List<FrequencyDiffMedicineDTO> frequencyDiffMedicine;
    private List<String> repeatMainId;
    private List<String> repeatUsageMainId;

    public List<FrequencyDiffMedicineDTO> getFrequencyDiffMedicine() {
        return frequencyDiffMedicine;
    }

    public void setFrequencyDiffMedicine(List<FrequencyDiffMedicineDTO> frequencyDiffMedicine) {
        this.frequencyDiffMedicine = frequencyDiffMedicine;
    }

    public List<String> getRepeatMainId() {
        return repeatMainId;
    }

    public void setRepeatMainId(List<String> repeatMainId) {
        this.repeatMainId = repeatMainId;
    }

    public List<String> getRepeatUsageMainId() {
        return repeatUsageMainId;
    }

    public void setRepeatUsageMainId(List<String> repeatUsageMainId) {
        this.repeatUsageMainId = repeatUsageMainId;
    }

    public static final Creator<MedicineAddChackRes> CREATOR = new Creator<MedicineAddChackRes>() {
        @Override
        public MedicineAddChackRes createFromParcel(Parcel in) {
            return new MedicineAddChackRes(in);
        }

        @Override
        public MedicineAddChackRes[] newArray(int size) {
            return new MedicineAddChackRes[size];
        }
    };

    /**
     * Returns 0, which declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the object list first, then the two string lists. The
        // reading constructor and readFromParcel must consume them in the same order, because
        // reordering either side misreads the data.
        dest.writeList(frequencyDiffMedicine);
        dest.writeStringList(repeatMainId);
        dest.writeStringList(repeatUsageMainId);
    }

    /**
     * Refills an existing instance from a parcel, replacing all three lists with new ones read in
     * writeToParcel's order.
     */
    public void readFromParcel(Parcel source) {
        frequencyDiffMedicine = new ArrayList<>();
        // The DTO's class loader is passed so readList can rebuild the list's elements.
        source.readList(frequencyDiffMedicine, FrequencyDiffMedicineDTO.class.getClassLoader());
        repeatMainId = source.createStringArrayList();
        repeatUsageMainId = source.createStringArrayList();
    }

    public MedicineAddChackRes() {
    }

    protected MedicineAddChackRes(Parcel in) {
        frequencyDiffMedicine = new ArrayList<>();
        in.readList(frequencyDiffMedicine, FrequencyDiffMedicineDTO.class.getClassLoader());
        repeatMainId = in.createStringArrayList();
        repeatUsageMainId = in.createStringArrayList();
    }
}
