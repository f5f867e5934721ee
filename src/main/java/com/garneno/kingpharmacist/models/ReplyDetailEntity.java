package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取全部或者部分的回复列表 — POST community/comment/communityCommentReplyList. No caller reads a field of it yet.
 */
public class ReplyDetailEntity {
}
