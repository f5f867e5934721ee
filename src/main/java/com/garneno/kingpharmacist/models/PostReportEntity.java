/*
 * Describes one report photo with its name and examination type, passed between Android components
 * as a Parcelable.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PostReportEntity implements Parcelable {

    /**
     * Leaves photoId and photoName null and examinationType 0.
     */
    public PostReportEntity(String name, String photo) {
        this.name = name;
        this.photo = photo;
    }

    /**
     * name : 1231
     * photo : 6e7294e349cc4ab2ba73742b17ccb624
     */

    public String name;
    public String photo;
    public String photoId;
    public String photoName;
    public int examinationType; // 检验类型

    /**
     * Reads photoName before photoId, matching writeToParcel rather than the field order; both
     * methods must change together or values land in the wrong fields.
     */
    protected PostReportEntity(Parcel in) {
        name = in.readString();
        photo = in.readString();
        photoName = in.readString();
        photoId = in.readString();
        examinationType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(photoName);
        dest.writeString(photoId);
        // The int goes last, so every string read must come before readInt.
        dest.writeInt(examinationType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances and arrays from a parcel.
     */
    public static final Creator<PostReportEntity> CREATOR = new Creator<PostReportEntity>() {
        @Override
        public PostReportEntity createFromParcel(Parcel in) {
            return new PostReportEntity(in);
        }

        @Override
        public PostReportEntity[] newArray(int size) {
            return new PostReportEntity[size];
        }
    };
}
