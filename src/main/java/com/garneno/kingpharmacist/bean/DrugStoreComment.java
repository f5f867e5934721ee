/*
 * Carries one comment: its author, member name, member level, star rating, time and text, all as
 * strings. getBundle wraps the object so it can be handed to another screen.
 */
package com.garneno.kingpharmacist.bean;

import android.os.Bundle;

public class DrugStoreComment extends SerializableI {

	/** 用户名 */
	private String user;

	/** 昵称，手机号 */
	private String memberName;

	/** 会员等级 */
	private String memberLevelId;// 0铜牌/1银牌/2金牌

	/** 评论星级 */
	private String commentLevel;

	/** 评论时间 */
	private String commentTime;

	/** 评论内容. */
	private String comment;

	/**
	 * Stores this object under the key drugComment, so the receiving screen must read that key and
	 * cast the value back to DrugStoreComment.
	 */
	public Bundle getBundle() {
		Bundle b = new Bundle();
		b.putSerializable("drugComment", this);
		return b;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberLevelId() {
		return memberLevelId;
	}

	public void setMemberLevelId(String memberLevelId) {
		this.memberLevelId = memberLevelId;
	}

	public String getCommentLevel() {
		return commentLevel;
	}

	public void setCommentLevel(String commentLevel) {
		this.commentLevel = commentLevel;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Sets all six fields in this order: user, member name, level, star rating, time, then the
	 * comment text.
	 */
	public DrugStoreComment(String user, String memberName,
			String memberLevelId, String commentLevel, String commentTime,
			String comment) {
		super();
		this.user = user;
		this.memberName = memberName;
		this.memberLevelId = memberLevelId;
		this.commentLevel = commentLevel;
		this.commentTime = commentTime;
		this.comment = comment;
	}

	/**
	 * Leaves every field null for the setters to fill.
	 */
	public DrugStoreComment() {
		super();
	}

}
