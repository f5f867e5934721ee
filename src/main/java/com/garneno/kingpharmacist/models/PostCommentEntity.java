/*
 * Request parameters for one page of comments on a source.
 */
package com.garneno.kingpharmacist.models;

/**
 * 获取评论列表
 */
public class PostCommentEntity {

    public int page;
    public int size;
    public int sourceId;  // 评论资源id 如专家问答id 健康圈帖子id

    /**
     * Stores current as page and also sets commentId; (1, 10, 5, 7, 0) gives page 1, size 10,
     * source 5, comment 7.
     */
    public PostCommentEntity(int current, int size, int sourceId, int commentId, int type) {
        this.page = current;
        this.size = size;
        this.sourceId = sourceId;
        this.commentId = commentId;
        this.sourceType = type;
    }

    public int commentId;
    public int sourceType; // 资源类型 0专家问答 1用药咨询

    /**
     * Leaves commentId at 0.
     */
    public PostCommentEntity(int curent, int size, int id, int type) {
        this.page = curent;
        this.size = size;
        this.sourceId = id;
        this.sourceType = type;
    }
}
