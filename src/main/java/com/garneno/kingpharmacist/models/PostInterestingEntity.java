/*
 * Request body for content interest; concernStatus starts at 1 and customerUserId stays null until
 * set.
 */
package com.garneno.kingpharmacist.models;

public class PostInterestingEntity {

    public PostInterestingEntity(String id, int type)
    {
        contentId = id;
        contentType = type;
    }

    public int concernStatus = 1;
    public String contentId;
    public int contentType;
    public String customerUserId;
}
