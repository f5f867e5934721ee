/*
 * Request body naming a piece of content by id and type together with a user id, all set by the
 * constructor.
 */
package com.garneno.kingpharmacist.models;

/**
 * 屏蔽
 */
public class PostShieldEntity {

    public PostShieldEntity(String contentId, int contentType, String userId) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.userId = userId;
    }
    public String contentId;
    public int contentType; //内容类型 0专家问答回答 1健康圈 他自己定的
    public String userId;
}
