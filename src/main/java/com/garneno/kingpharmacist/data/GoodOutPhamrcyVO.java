/*
 * Pairs a category name with a list of Goods; both are stored and returned as given, and the list
 * is held by reference, so edits made through the getter change this object.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodOutPhamrcyVO extends Base {

    private static final long serialVersionUID = 1L;

    private List<Goods> goodsList;
    private String categoryName;

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
