/*
 * One goods evaluation: an int rating level, a comment text and the id of the goods it refers to.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OrderGoodsEvaluate extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * No range is enforced, so any int is stored, and an unset level reads 0.
     */
    private int commentLevel;
    private String comment;
    private long goodsId;

    public int getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

}
