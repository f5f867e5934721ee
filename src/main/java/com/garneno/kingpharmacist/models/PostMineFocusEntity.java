package com.garneno.kingpharmacist.models;

/**
 * A page of what the user follows: the page, the user type (0 = all, as in PostFocusEntity), the
 * content type and, for another user's list, that user's id.
 */
public class PostMineFocusEntity {
    public Integer current;
    public int userType;
    public int contentType;
    public String userId;

    public PostMineFocusEntity(Integer current, int userType, int contentType, String userId) {
        this.current = current;
        this.userType = userType;
        this.contentType = contentType;
        this.userId = userId;
    }
}
