package com.garneno.kingpharmacist.bean;

public class CommentDrug extends SerializableI {

	private static final long serialVersionUID = 1L;

	/** The drug's product id, its rating (1-5) and the words written for it. */
	private String productId;
	private String commentLevel;
	private String content;

	public CommentDrug(String productId, String commentLevel, String content) {
		this.productId = productId;
		this.commentLevel = commentLevel;
		this.content = content;
	}
}
