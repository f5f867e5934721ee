/*
 * Response model listing recommendation tabs. Each DataBean pairs a tab id with a module id and a
 * title and subtitle. Neither title getter ever returns null.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ResultRecommendGoodsTabs extends BaseModel<List<ResultRecommendGoodsTabs.DataBean>>{

    /**
     * tabId : 52
     * moduleId : 8
     * tabTitle : 抽奖
     * tabSubTitle : 快进来抽奖
     */

    public static class DataBean implements Serializable{


        /**
         * Ints default to 0 when absent, as in the sample above.
         */
        private int tabId;
        private int moduleId;
        private String tabTitle;
        private String tabSubTitle;

        public int getTabId() {
            return tabId;
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        /**
         * Replaces a null title with "" and stores it back. Later reads and any serialization of
         * this bean therefore see "", and callers can use the result without a null check.
         */
        public String getTabTitle() {
            if (this.tabTitle == null) {
                this.tabTitle = "";
            }
            return tabTitle;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        /**
         * Same null-to-empty rule as getTabTitle, applied to the subtitle.
         */
        public String getTabSubTitle() {
            if (this.tabSubTitle == null) {
                this.tabSubTitle = "";
            }
            return tabSubTitle;
        }

        public void setTabSubTitle(String tabSubTitle) {
            this.tabSubTitle = tabSubTitle;
        }
    }
}
