/*
 * Bundles one pharmacy's goods list, its category list and the pharmacy record into a single value
 * object, with accessors and no validation. equals and hashCode compare all three fields
 * null-safely, and toString prints them in the same order that hashCode folds them.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class PharmacyGoodsVO extends Base {
    private static final long serialVersionUID = 7682299823892453753L;
    private List<Goods> goodsList;
    private List<PharmacySortVO> listPharmacyCategory;
    private Pharmacy pharmacyInfo;

    /**
     * Lists compare element by element in order, so the same goods in another order make two
     * objects unequal; the getClass check excludes subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PharmacyGoodsVO that = (PharmacyGoodsVO) o;

        if (goodsList != null ? !goodsList.equals(that.goodsList) : that.goodsList != null) return false;
        if (pharmacyInfo != null ? !pharmacyInfo.equals(that.pharmacyInfo) : that.pharmacyInfo != null) return false;
        return !(listPharmacyCategory != null ? !listPharmacyCategory.equals(that.listPharmacyCategory) : that.listPharmacyCategory != null);
    }

    /**
     * Worked example: with goodsList and listPharmacyCategory null and pharmacyInfo hashing to 5,
     * the result is 31*(31*0+5)+0 = 155.
     */
    @Override
    public int hashCode() {
        int result = goodsList != null ? goodsList.hashCode() : 0;
        result = 31 * result + (pharmacyInfo != null ? pharmacyInfo.hashCode() : 0);
        result = 31 * result + (listPharmacyCategory != null ? listPharmacyCategory.hashCode() : 0);
        return result;
    }

    /**
     * Returns the stored list rather than a copy, so edits made through it change this object's
     * hash code.
     */
    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public List<PharmacySortVO> getListPharmacyCategory() {
        return listPharmacyCategory;
    }

    public void setListPharmacyCategory(List<PharmacySortVO> listPharmacyCategory) {
        this.listPharmacyCategory = listPharmacyCategory;
    }

    public Pharmacy getPharmacyInfo() {
        return pharmacyInfo;
    }

    public void setPharmacyInfo(Pharmacy pharmacyInfo) {
        this.pharmacyInfo = pharmacyInfo;
    }

    @Override
    public String toString() {
        return "PharmacyGoodsVO{" +
                "goodsList=" + goodsList +
                ", pharmacyInfo=" + pharmacyInfo +
                ", listPharmacyCategory=" + listPharmacyCategory +
                '}';
    }
}
