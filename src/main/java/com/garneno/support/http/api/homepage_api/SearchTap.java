/*
 * Response model whose payload is one SearchTapBean: an id, a heading, and content for the search
 * box popup. As the sample shows, tipsContent is a single comma-separated string. Splitting it is
 * left to callers, and unlike the tab titles these getters can return null.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * 搜索框弹窗数据
 */
public class SearchTap extends BaseModel<SearchTap.SearchTapBean> {

    public static class SearchTapBean implements Serializable{
        /**
         * tipsId : 0
         * tipsHome : 大家都在搜
         * tipsContent : 感冒,血糖仪,钙维D,辛伐他汀,阿托伐他汀,搜搜药房
         */

        private int tipsId;
        /**
         * The heading text, as in the sample; null when absent.
         */
        private String tipsHome;
        private String tipsContent;

        public int getTipsId() {
            return tipsId;
        }

        public void setTipsId(int tipsId) {
            this.tipsId = tipsId;
        }

        public String getTipsHome() {
            return tipsHome;
        }

        public void setTipsHome(String tipsHome) {
            this.tipsHome = tipsHome;
        }

        /**
         * Returns the raw comma-separated string unsplit.
         */
        public String getTipsContent() {
            return tipsContent;
        }

        public void setTipsContent(String tipsContent) {
            this.tipsContent = tipsContent;
        }
    }
}
