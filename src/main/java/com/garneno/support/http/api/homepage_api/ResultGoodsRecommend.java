/*
 * Response model for recommended goods. Its payload holds a goods list and a MainHomeModules. A
 * pagination bean sits on the response object itself, beside the payload rather than inside it.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultGoodsRecommend extends BaseModel<ResultGoodsRecommend.GoodsRecommendData>{

    /**
     * pagination : {"currentPage":1,"numberOfPages":1,"pageSize":15,"totalNumber":5}
     */

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Neither field is initialised, so either may be null when absent.
     */
    public static class GoodsRecommendData implements Serializable{
        private ArrayList<GoodsRecommendModel.DataBean> goodList;
        private MainHomeModules homeModel;

        public ArrayList<GoodsRecommendModel.DataBean> getGoodList() {
            return goodList;
        }

        public void setGoodList(ArrayList<GoodsRecommendModel.DataBean> goodList) {
            this.goodList = goodList;
        }

        public MainHomeModules getHomeModel() {
            return homeModel;
        }

        public void setHomeModel(MainHomeModules homeModel) {
            this.homeModel = homeModel;
        }
    }
}
