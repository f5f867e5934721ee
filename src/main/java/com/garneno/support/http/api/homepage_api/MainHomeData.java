/*
 * Top-level homepage response returned by MainHttpApi.getMainHomeData. BaseModel wraps one bean
 * holding the mask and float ads, the bottom bar and the list of page modules. Each module in that
 * list is a MainHomeModules node whose own module and link lists can hold further entries.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * * **************************************************************
 * * Main function: 首页模型，入口
 * * **************************************************************
 */
public class MainHomeData extends BaseModel<MainHomeData.MainHomeDataBean> {

    public static class MainHomeDataBean implements Serializable {

        private MainAdMode maskAd;//遮罩广告
        private MainAdMode floatAd;//悬浮广告
        private BottomButton bottom;

        public BottomButton getBottom() {
            return bottom;
        }

        public void setBottom(BottomButton bottom) {
            this.bottom = bottom;
        }

        /**
         * Stored as moduleVoList but reached through getHomeModules and setHomeModules; it is null
         * until set.
         */
        private List<MainHomeModules> moduleVoList;

        /**
         * 固定返回1
         */
        public int getIsService() {
            return 1;
        }

        public List<MainHomeModules> getHomeModules() {
            return moduleVoList;
        }

        public void setHomeModules(List<MainHomeModules> homeModules) {
            this.moduleVoList = homeModules;
        }

        public MainAdMode getFloatAd() {
            return floatAd;
        }

        public void setFloatAd(MainAdMode floatAd) {
            this.floatAd = floatAd;
        }

        public MainAdMode getMaskAd() {
            return maskAd;
        }

        public void setMaskAd(MainAdMode maskAd) {
            this.maskAd = maskAd;
        }
    }
}
