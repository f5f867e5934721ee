/*
 * Serializable holder for a single point value kept as a String, which the no-argument constructor
 * leaves null.
 */
package com.garneno.kingpharmacist.bean;

/**
 * 序列化Integral实体类
 */
public class Integral extends SerializableI {
	
	private String point;

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public Integral(String point) {
		super();
		this.point = point;
	}

	public Integral() {
		super();
	}
}
