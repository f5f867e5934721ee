/*
 * Is the response type of MainHttpApi.getMainHomeData, carrying a MainHomeDataBean as its
 * BaseModel payload. The bean gathers the bottom bar, a customer-service switch, the ordered list
 * of page modules and two ads of type MainAdMode. Each MainHomeModules entry in that list carries
 * its own ModuleType.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 主页首页类
 */

public class MainHomeData extends BaseModel<MainHomeData.MainHomeDataBean> {
    
    
    /**
     * Every field starts null or 0 and the bean sets no defaults, so an absent homeModules list is
     * null rather than empty, and isService reads 0 when not supplied.
     */
    public static class MainHomeDataBean implements Serializable {
        
        /**
         *首页按钮*/
        private BottomButton bottom;
        
        /**
         * 是否显示客服按钮 0不显示|1显示*/
        private int isService;
    

        /**首页数据源*/
        private List<MainHomeModules> homeModules;
        
        /**
         * 悬浮广告*/
        private MainAdMode floatAd;
        
        /**
         * 遮罩广告*/
        private MainAdMode maskAd;

        public BottomButton getBottom() {
            return bottom;
        }

        public void setBottom(BottomButton bottom) {
            this.bottom = bottom;
        }

        public int getIsService() {
            return isService;
        }

        public void setIsService(int isService) {
            this.isService = isService;
        }

        public List<MainHomeModules> getHomeModules() {
            return homeModules;
        }

        public void setHomeModules(List<MainHomeModules> homeModules) {
            this.homeModules = homeModules;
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
