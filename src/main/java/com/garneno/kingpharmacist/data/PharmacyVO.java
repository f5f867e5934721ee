/*
 * Pairs a list of shipping entries with a list of pharmacies in one value object with plain
 * accessors. equals and hashCode check the pharmacy list first and the shipping list second, both
 * null-safe and order-sensitive.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class PharmacyVO extends Base {
    private static final long serialVersionUID = 8381849455891671044L;
    /**
     * The accessors, equals, hashCode and toString all use this capitalised field name as it
     * stands.
     */
    private List<Shipping> ListShippings;
    private List<Pharmacy> pharmacy;

    public List<Shipping> getListShippings() {
        return ListShippings;
    }

    public void setListShippings(List<Shipping> ListShippings) {
        this.ListShippings = ListShippings;
    }

    public List<Pharmacy> getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(List<Pharmacy> pharmacy) {
        this.pharmacy = pharmacy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PharmacyVO that = (PharmacyVO) o;

        if (pharmacy != null ? !pharmacy.equals(that.pharmacy) : that.pharmacy != null) return false;
        return !(ListShippings != null ? !ListShippings.equals(that.ListShippings) : that.ListShippings != null);
    }

    @Override
    public int hashCode() {
        // With both lists null the result is 0; with both lists empty it is 31*1+1 = 32, since an
        // empty List hashes to 1.
        int result = pharmacy != null ? pharmacy.hashCode() : 0;
        result = 31 * result + (ListShippings != null ? ListShippings.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PharmacyVO{" +
                "ListShippings=" + ListShippings +
                ", pharmacy=" + pharmacy +
                '}';
    }
}
