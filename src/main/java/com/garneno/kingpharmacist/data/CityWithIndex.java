/*
 * Groups a list of City entries under one index label, with value equality and hashing over both
 * the label and the list.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class CityWithIndex extends Base {

    private static final long serialVersionUID = 5769162403008588025L;

    private String indexName;
    private List<City> cityList;

    public CityWithIndex() {
    }

    /**
     * Keeps the given list reference, so later changes to that list show through getCityList.
     */
    public CityWithIndex(String indexName, List<City> cityList) {
        this.indexName = indexName;
        this.cityList = cityList;
    }

    public String getCityIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CityWithIndex cityIndex = (CityWithIndex) o;

        if (indexName != null ? !indexName.equals(cityIndex.indexName) : cityIndex.indexName != null) return false;
        // List.equals compares elements in order, so the same cities in another order make the
        // objects unequal.
        return !(cityList != null ? !cityList.equals(cityIndex.cityList) : cityIndex.cityList != null);

    }

    @Override
    public int hashCode() {
        int result = indexName != null ? indexName.hashCode() : 0;
        // Hash mixes the label and the list, with 0 for either one when null.
        result = 31 * result + (cityList != null ? cityList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Text form is labelled CityIndex and prints the list through each City's toString.
        return "CityIndex{" +
                "indexName='" + indexName + '\'' +
                ", cityList=" + cityList +
                '}';
    }
}
