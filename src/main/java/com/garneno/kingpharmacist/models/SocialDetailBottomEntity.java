package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取评论列表 — POST community/comment/communityCommentList. No caller reads a field of it yet.
 */
public class SocialDetailBottomEntity {
}
