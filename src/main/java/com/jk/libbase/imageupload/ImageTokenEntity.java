package com.jk.libbase.imageupload;

/**
 * A temporary object-storage credential for uploading images.
 */
public class ImageTokenEntity {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
    public String bucketName;
    public String endpoint;
}
