/*
 * Response model for a paged goods recommendation. The BaseModel payload is a GoodsRecommendData,
 * which holds the recommended goods list and a MainHomeModules value. Pagination info sits beside
 * the payload on the outer class.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultGoodsRecommend extends BaseModel<ResultGoodsRecommend.GoodsRecommendData> {

    /**
     * Kept on the wrapper rather than inside GoodsRecommendData, so paging is read from the
     * response object itself and not from its payload.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class GoodsRecommendData implements Serializable{

        private ArrayList<GoodsRecommend> goodList;

        private MainHomeModules homeModel;


        public ArrayList<GoodsRecommend> getGoodList() {
            return goodList;
        }

        public void setGoodList(ArrayList<GoodsRecommend> goodList) {
            this.goodList = goodList;
        }

        public MainHomeModules  getHomeModel() {
            return homeModel;
        }

        public void setHomeModel(MainHomeModules homeModel) {
            this.homeModel = homeModel;
        }
    }


}
