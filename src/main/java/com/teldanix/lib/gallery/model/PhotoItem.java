/*
 * Carries one image path through an Intent extra. writeToParcel and the Parcel constructor write
 * and read that single string in the same order, and CREATOR rebuilds items when the list is read
 * back.
 */
package com.teldanix.lib.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked photo, returned in the "selectPhotos" result extra.
 */
public class PhotoItem implements Parcelable {

    public String imgPath;

    public PhotoItem(String imgPath) {
        this.imgPath = imgPath;
    }

    protected PhotoItem(Parcel in) {
        imgPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgPath);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
