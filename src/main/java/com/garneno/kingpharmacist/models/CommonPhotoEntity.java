package com.garneno.kingpharmacist.models;

/**
 * A page's image-upload request: public or private upload, the private bucket
 * ("resource" or "community") and how many images may be picked.
 */
public class CommonPhotoEntity {
    public boolean isPublic;
    public String bucket;
    public int imageMaxNum;

    public boolean isPublic() {
        return isPublic;
    }
}
