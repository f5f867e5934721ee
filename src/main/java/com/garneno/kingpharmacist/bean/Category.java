/*
 * Describes one category whose value packs a name and an id joined by a comma, along with a
 * product count and an optional list of child categories in pivot. getValueName and getValueId
 * split value to read the two parts.
 */
package com.garneno.kingpharmacist.bean;

import com.garneno.kingpharmacist.utils.Utils;

import java.util.List;

public class Category extends SerializableI {
	private static final long serialVersionUID = 8700334524568882405L;
	// 分类名称,分类，ID
	private String value;
	private String field;
	// 产品数量
	private String count;
	// 如果是分类才有，带有二级分类
	private List<Category> pivot;

	public Category(String value, String field, String count,
			List<Category> pivot) {
		super();
		this.value = value;
		this.field = field;
		this.count = count;
		this.pivot = pivot;
	}

	public Category() {
		super();
	}

	/**
	 * Returns the text before the first comma, so Cold,12 gives Cold; a value of just a comma
	 * splits into zero pieces, and the length check turns that into an empty name.
	 */
	public String getValueName() {
		return Utils.isNull(value) ? "" : (value.split(",").length > 0 ? value
				.split(",")[0] : "");
	}

	/**
	 * Returns the second comma-separated piece, so Cold,12 gives 12, and Cold with no comma gives
	 * an empty id.
	 */
	public String getValueId() {
		return Utils.isNull(value) ? "" : (value.split(",").length > 1 ? value
				.split(",")[1] : "");
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<Category> getPivot() {
		return pivot;
	}

	public void setPivot(List<Category> pivot) {
		this.pivot = pivot;
	}

	@Override
	public String toString() {
		return "Category [value=" + value + ", field=" + field + ", count="
				+ count + ", pivot=" + pivot + "]";
	}

	/** 其实分类信息用的 */
	private String gory;

	public String getGory() {
		return gory;
	}

	public void setGory(String gory) {
		this.gory = gory;
	}
}
