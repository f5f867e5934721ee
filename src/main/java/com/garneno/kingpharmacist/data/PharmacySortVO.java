/*
 * Describes one category group for a pharmacy: a name, an int id, a selection flag and a nested
 * list of categories. The flag is exposed through isChecked and setIsChecked and, like the other
 * fields, takes part in equals and hashCode.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class PharmacySortVO extends Base {
    private List<PharmacyCategory> categoryList;
    private String categoryName;
    private int cid;
    /**
     * Because the selection flag is part of equality, toggling it changes equals and hashCode, so
     * an instance held in a hash-based collection is not found again after a toggle.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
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

    public List<PharmacyCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<PharmacyCategory> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PharmacySortVO that = (PharmacySortVO) o;

        if (cid != that.cid) return false;
        if (isChecked != that.isChecked) return false;
        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null) return false;
        return !(categoryList != null ? !categoryList.equals(that.categoryList) : that.categoryList != null);
    }

    @Override
    public int hashCode() {
        // Worked example: with categoryName null, cid 5, isChecked true and categoryList null, the
        // result goes from 0 to 31*0+5 = 5, then 31*5+1 = 156, then 31*156+0 = 4836.
        int result = categoryName != null ? categoryName.hashCode() : 0;
        result = 31 * result + cid;
        result = 31 * result + (isChecked ? 1 : 0);
        result = 31 * result + (categoryList != null ? categoryList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PharmacySortVO{" +
                "categoryName='" + categoryName + '\'' +
                ", cid=" + cid +
                ", isChecked=" + isChecked +
                ", categoryList=" + categoryList +
                '}';
    }
}
