/*
 * Wraps a goods recommendation result: an untyped recommendData list, a nested DataBean holding
 * the typed goods list, a nested PaginationBean, a status and a message. The two nested static
 * classes are Serializable on their own and declare no serialVersionUID, so Java derives their
 * stream identity from their structure.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ResultGoodsRecommend extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Raw List with no element type, so reads need a cast, and the compiler cannot check what is
     * stored in it.
     */
    private List recommendData;
    private PaginationBean pagination;
    private int status;
    private DataBean data;
    private String msg;

    public List getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(List recommendData) {
        this.recommendData = recommendData;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /** 推荐商品分页 */
    public static class PaginationBean implements java.io.Serializable {
        /**
         * page, rows and totalPage are ints while total is a long; nothing here checks that
         * totalPage matches total divided by rows rounded up, for example 45 items at 10 rows
         * giving 5 pages.
         */
        private int page;
        private int rows;
        private long total;
        private int totalPage;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /** 推荐商品 */
    public static class DataBean implements java.io.Serializable {
        /**
         * The typed goods list; calling getData().getGoodList() throws a NullPointerException when
         * data itself was never set.
         */
        private List<Goods> goodList;

        public List<Goods> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<Goods> goodList) {
            this.goodList = goodList;
        }
    }
}
