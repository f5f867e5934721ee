// Stand-in for YImagePicker's ImageItem (com.ypx.imagepicker.bean): a picked picture (its path or uri) and
// the extra texts callers keep on it.
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public String mimeType;
    private String imageFilterPath, cropUrl, videoImageUri;

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getImageFilterPath() { return imageFilterPath; }

    public void setImageFilterPath(String imageFilterPath) { this.imageFilterPath = imageFilterPath; }

    public String getCropUrl() { return cropUrl; }

    public void setCropUrl(String cropUrl) { this.cropUrl = cropUrl; }

    /** The cover image of a picked video; null for pictures. */
    public String getVideoImageUri() { return videoImageUri; }
}
