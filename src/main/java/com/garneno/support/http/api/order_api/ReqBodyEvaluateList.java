/*
 * Builds the request for one page of a goods item's evaluations in a pharmacy, with setters only.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Request body: a page of evaluations of a goods (optionally of one tag).
 */
public class ReqBodyEvaluateList extends ReqBodyBase {

    private long goodsId;
    private long pharmacyId;
    private int page;
    private int rows;
    /**
     * Boxed Integer, so it can stay null when no tag filter is wanted; page and rows are
     * primitives and default to 0.
     */
    private Integer tagId;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }
}
