/*
 * A Parcelable holder for a usage edit. writeToParcel and createFromParcel must handle the three
 * fields in the same order: disease list, medicine id, usage. If the orders differ, the parcel is
 * read into the wrong fields.
 */
package com.garneno.kingpharmacist.ui.drugs

import android.os.Parcel
import android.os.Parcelable
import com.garneno.kingpharmacist.models.DiseaseListRequest
import com.garneno.kingpharmacist.models.UsageDoseEntity

/** A medicine's usage as the usage settings edit it: the diseases it is for and how it is taken. */
class DrugsUpdateRequest(
    var diseaseList: List<DiseaseListRequest>?,
    var medicineId: String?,
    var usageDoseReq: UsageDoseEntity?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeTypedList writes a null list as a marker, and createTypedArrayList reads that
        // marker back as null, so a missing disease list stays missing.
        dest.writeTypedList(diseaseList)
        dest.writeString(medicineId)
        dest.writeParcelable(usageDoseReq, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DrugsUpdateRequest> {
        override fun createFromParcel(source: Parcel) = DrugsUpdateRequest(
            source.createTypedArrayList(DiseaseListRequest.CREATOR),
            source.readString(),
            source.readParcelable(UsageDoseEntity::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<DrugsUpdateRequest>(size)
    }
}
