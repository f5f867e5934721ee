/*
 * Request body to follow or unfollow a user or a piece of content, depending on which constructor
 * is used.
 */
package com.garneno.kingpharmacist.models;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PostFocusEntity {

    public PostFocusEntity(boolean bool, String custmerUserId, boolean isNomer) {
        this.operateType = bool ? 1 : 0;
        this.userId = custmerUserId;
        // true gives userType 1, false gives 4.
        this.userType = isNomer ? 1 : 4;
    }

    public String userId;
    public Integer userType; // :"用户类型 0全部 1普通用户 2KOL博主 3运营官方账号 4药师"
    public Integer operateType; // 1关注 0取消关注
    public Integer contentId;
    public Integer contentType;

    public PostFocusEntity(boolean bool, int parentId, int type) {
        this.operateType = bool ? 1 : 0;
        this.contentId = parentId;
        this.contentType = type;
    }

    /**
     * Leaves operateType null, as the Integer fields stay null wherever a constructor does not set
     * them.
     */
    public PostFocusEntity(int parentId, int type) {
        this.contentId = parentId;
        this.contentType = type;
    }
}
