/*
 * Carries the search text, the sort order and the sort field for a pharmacy search, and implements
 * Serializable directly. Accessors store values unchanged, and equals, hashCode and toString cover
 * all three fields.
 */
package com.garneno.kingpharmacist.data;

import com.garneno.kingpharmacist.SortedField;
import com.garneno.kingpharmacist.SortedType;

import java.io.Serializable;

public class PharmacySearchParams implements Serializable {

	private static final long serialVersionUID = 1125030098945525095L;
	/** 输入搜索的药店名称 */
	private String searchPharmacyName;
	/** 排序方式 */
	private SortedType sortedType;
	/** 排序依据字段 */
	private SortedField sortedField;
	
	public String getSearchPharmacyName() {
		return searchPharmacyName;
	}
	public void setSearchPharmacyName(String searchPharmacyName) {
		this.searchPharmacyName = searchPharmacyName;
	}
	public SortedType getSortedType() {
		return sortedType;
	}
	public void setSortedType(SortedType sortedType) {
		this.sortedType = sortedType;
	}
	public SortedField getSortedField() {
		return sortedField;
	}
	public void setSortedField(SortedField sortedField) {
		this.sortedField = sortedField;
	}
	/**
	 * Starts at 1 and folds in each field with 31; with all three fields null the result is
	 * 31*(31*(31*1+0)+0)+0 = 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((searchPharmacyName == null) ? 0 : searchPharmacyName.hashCode());
		result = prime * result + ((sortedField == null) ? 0 : sortedField.hashCode());
		result = prime * result + ((sortedType == null) ? 0 : sortedType.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PharmacySearchParams other = (PharmacySearchParams) obj;
		// The name comparison uses String.equals, so it is case-sensitive, and a null name matches
		// only a null name.
		if (searchPharmacyName == null) {
			if (other.searchPharmacyName != null)
				return false;
		} else if (!searchPharmacyName.equals(other.searchPharmacyName))
			return false;
		// The two sort fields are compared by reference with !=, so they match only when both hold
		// the same instance or both are null.
		if (sortedField != other.sortedField)
			return false;
		if (sortedType != other.sortedType)
			return false;
		return true;
	}
	@Override
	public String toString() {
		return "PharmacySearchParams [searchPharmacyName=" + searchPharmacyName + ", sortedType=" + sortedType
				+ ", sortedField=" + sortedField + "]";
	}
	

}
