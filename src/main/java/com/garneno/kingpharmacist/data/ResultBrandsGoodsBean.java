/*
 * Wraps one page of brand goods results together with its pagination, an int status and a message
 * string. The list and the pagination object are kept by reference as given.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ResultBrandsGoodsBean extends Base {

    private static final long serialVersionUID = 1L;

    private Pagination pagination;
    private List<BrandsGoodsBean> data;
    /**
     * Starts at 0 when never set, so a reader cannot tell an unset status from a status of 0.
     */
    private int status;
    private String msg;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public List<BrandsGoodsBean> getData() {
        return data;
    }

    public void setData(List<BrandsGoodsBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
