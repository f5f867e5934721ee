/*
 * Serializable page of dosing query results: a PageInfoDTO together with a list of PageDataDTO
 * entries.
 */
package com.garneno.kingpharmacist.models;

import java.io.Serializable;
import java.util.List;

public class MedicineUsageDoseQueryRes implements Serializable {
    private PageInfoDTO pageInfo;
    /**
     * Public as well as reachable through accessors, so a direct write and setPageData both
     * replace the same list.
     */
    public List<PageDataDTO> pageData;

    public List<PageDataDTO> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataDTO> pageData) {
        this.pageData = pageData;
    }

    public PageInfoDTO getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoDTO pageInfo) {
        this.pageInfo = pageInfo;
    }
}
