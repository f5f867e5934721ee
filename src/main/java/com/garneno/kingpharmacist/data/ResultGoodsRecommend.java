package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ResultGoodsRecommend extends Base {

    private static final long serialVersionUID = 1L;

    private List recommendData;
    private String pagination;
    private int status;
    private List<Goods> data;
    private String msg;

    public List getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(List recommendData) {
        this.recommendData = recommendData;
    }

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Goods> getData() {
        return data;
    }

    public void setData(List<Goods> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
