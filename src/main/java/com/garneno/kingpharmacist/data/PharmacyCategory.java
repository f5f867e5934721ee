/*
 * Holds one category's name, numeric id and selection flag as a mutable bean. Because equals and
 * hashCode include isSelected, selecting a category changes its equality with an otherwise
 * identical category.
 */
package com.garneno.kingpharmacist.data;

/**
 * 每个对象代表一个药店Category
 * 
 *
 */
public class PharmacyCategory extends Base {
	private String categoryName;//分类的名字
	private int cid;//分类id
	private boolean isSelected;//是否被选择

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	/**
	 * Compares cid, then isSelected, then categoryName; a null name equals only another null name.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PharmacyCategory that = (PharmacyCategory) o;

		if (cid != that.cid) return false;
		if (isSelected != that.isSelected) return false;
		return categoryName != null ? categoryName.equals(that.categoryName) : that.categoryName == null;

	}

	@Override
	public int hashCode() {
		// A null categoryName contributes 0, and isSelected adds 1 or 0 after two rounds of
		// multiplying by 31.
		int result = categoryName != null ? categoryName.hashCode() : 0;
		result = 31 * result + cid;
		result = 31 * result + (isSelected ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "PharmacyCategory{" +
				"categoryName='" + categoryName + '\'' +
				", cid=" + cid +
				", isSelected=" + isSelected +
				'}';
	}
}
