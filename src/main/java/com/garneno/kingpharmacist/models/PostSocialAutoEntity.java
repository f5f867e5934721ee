package com.garneno.kingpharmacist.models;

/**
 * Asks whether a content (or its author) is shielded: same fields as PostShieldEntity.
 */
public class PostSocialAutoEntity {
    public String contentId;
    public int contentType;
    public String userId;

    public PostSocialAutoEntity(String contentId, int contentType, String userId) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.userId = userId;
    }
}
