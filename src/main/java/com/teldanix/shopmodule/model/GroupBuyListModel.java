/*
 * Holds one page of group-buy results: a list of GroupBuyModel entries and a page count, which
 * getTotal and setTotal read and write as totalPages.
 */
package com.teldanix.shopmodule.model;

import java.util.List;

public class GroupBuyListModel {

    private int totalPages;
    private List<GroupBuyModel> listObj;

    public int getTotal() {
        return totalPages;
    }

    public void setTotal(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<GroupBuyModel> getListObj() {
        return listObj;
    }

    public void setListObj(List<GroupBuyModel> listObj) {
        this.listObj = listObj;
    }
}
