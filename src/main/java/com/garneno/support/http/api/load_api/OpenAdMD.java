package com.garneno.support.http.api.load_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.api.homepage_api.MainAdMode;

import java.io.Serializable;

/**
 * 开屏广告bean: holds the single open-screen ad, of the home page's MainAdMode type.
 */
public class OpenAdMD extends BaseModel<OpenAdMD.OpenAdMDBean> {

    public static class OpenAdMDBean implements Serializable {
        private MainAdMode openAd;
    }
}
