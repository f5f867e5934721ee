/*
 * Response model returned by LoadHttpApi's open-ad request. Its payload bean holds a single
 * MainAdMode, read and written through the openAd property.
 */
package com.garneno.kingpharmacist.apploadpage.modle;

import com.garneno.constantresmodule.constants.BaseModel;
import com.garneno.support.http.api.homepage_api.MainAdMode;

import java.io.Serializable;

/**
 * 描述：开屏广告bean
 */


public class OpenAdMD extends BaseModel<OpenAdMD.OpenAdMDBean> {


    public static class OpenAdMDBean implements Serializable {
        private MainAdMode openAd;

        public MainAdMode getOpenAd() {
            return openAd;
        }

        public void setOpenAd(MainAdMode openAd) {
            this.openAd = openAd;
        }
    }
}
