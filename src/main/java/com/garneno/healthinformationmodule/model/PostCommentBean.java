/*
 * Mutable holder pairing an article id with comment text, both as strings; nothing here checks or
 * sends them.
 */
package com.garneno.healthinformationmodule.model;

public class PostCommentBean {
    private String articleId;
    private String comment;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getComment() {
        return comment;
    }

    public String getArticleId() {
        return articleId;
    }
}
