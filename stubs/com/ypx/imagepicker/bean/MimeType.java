// Stand-in for YImagePicker's MimeType (com.ypx.imagepicker.bean): the media types a pick may offer.
package com.ypx.imagepicker.bean;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png");

    public final String mimeType;

    MimeType(String mimeType) { this.mimeType = mimeType; }
}
