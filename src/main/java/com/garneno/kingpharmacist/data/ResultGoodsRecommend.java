package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ResultGoodsRecommend extends Base {

    private static final long serialVersionUID = 1L;

    private String recommendData;
    private String pagination;
    private int status;
    private String data;
    private String msg;

    public String getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(String recommendData) {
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
