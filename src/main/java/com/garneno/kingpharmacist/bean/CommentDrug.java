package com.garneno.kingpharmacist.bean;

public class CommentDrug extends SerializableI {

	private static final long serialVersionUID = 1L;
}
