/*
 * Describes one row of a region cascade table: its primary key, region id, name, the id of the
 * first-level entry it sits under, and its level. All of these are strings with plain getters and
 * setters.
 */
package com.garneno.kingpharmacist.bean;

/** 地区级联表 */
public class Division extends SerializableI {

	/**
	 * The serialized form is tied to this value; changing it makes Java serialization reject
	 * Division objects written earlier.
	 */
	private static final long serialVersionUID = 1L;

	/** 主键id */
	private String divisionPkId;
	/** 地区id */
	private String divisionId;
	/** 地区名称 */
	private String divisionName;
	/** 一级分类id */
	private String topId;
	/** 分类级别 */
	private String divisionLevel;

	public Division() {
		super();
	}

	/**
	 * Takes the primary key, region id, name, top-level id and level in the same order the fields
	 * are declared.
	 */
	public Division(String divisionPkId, String divisionId,
			String divisionName, String topId, String divisionLevel) {
		super();
		this.divisionPkId = divisionPkId;
		this.divisionId = divisionId;
		this.divisionName = divisionName;
		this.topId = topId;
		this.divisionLevel = divisionLevel;
	}

	public String getDivisionPkId() {
		return divisionPkId;
	}

	public void setDivisionPkId(String divisionPkId) {
		this.divisionPkId = divisionPkId;
	}

	public String getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(String divisionId) {
		this.divisionId = divisionId;
	}

	public String getDivisionName() {
		return divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public String getTopId() {
		return topId;
	}

	public void setTopId(String topId) {
		this.topId = topId;
	}

	public String getDivisionLevel() {
		return divisionLevel;
	}

	public void setDivisionLevel(String divisionLevel) {
		this.divisionLevel = divisionLevel;
	}

	/**
	 * Static accessor that returns the serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
