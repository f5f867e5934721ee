/*
 * Paging request for an article's comments; the constructor stores current as page and fixes size
 * at 10.
 */
package com.garneno.kingpharmacist.models;

/**
 * 专家问答评论列表
 */
public class PostEvaluatorEntity {

    public PostEvaluatorEntity(int curent, String id) {
        this.page = curent;
        this.articleId = id;
        this.size = 10;
    }
    public String articleId;
    public int page;
    public int size;
    public int current;
}
