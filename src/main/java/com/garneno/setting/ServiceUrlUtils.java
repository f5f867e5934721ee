/*
 * Switches the app's API domains at runtime. The chosen domains are saved in preferences and the
 * process is then ended. Its toast says the switch takes effect after reopening. setUrlType also
 * writes the static Urls fields and delays the exit briefly. setEditUrls only saves the values and
 * exits at once.
 */
package com.garneno.setting;

import android.os.Handler;

import com.garneno.support.ActivityCollector;
import com.garneno.support.constants.Urls;
import com.garneno.support.constants.UrlsType;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.ToastUtil;

/**
 * 切换接口域名工具类
 */

public class ServiceUrlUtils {


    /**
     * 切换主要的web接口域名及http/https 和一些需要拼接域名等功能
     *
     * @param urlType
     */
    public static void setUrlType(UrlsType urlType) {
        forTest("webUrl", urlType.getUrl());
        forTest("omronUrl", urlType.getOmronUrl());
        Urls.WEB_DOMAIN = urlType.getUrl();
        Urls.OMRON_DOMAIN = urlType.getOmronUrl();
        forTest("imageUrl", UrlsType.getImgUrls());
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one, such as the UI thread. The 500 ms delay gives the toast a chance to appear
        // before every activity finishes and the process exits.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("正在关闭，重新打开后切换成功");
                ActivityCollector.finishAll();
                System.exit(0);
            }
        }, 500);

    }

    public static void setEditUrls(String webUrl, String iamgeUrl) {
        forTest("webUrl", webUrl);
        forTest("imageUrl", iamgeUrl);
        System.exit(0);
    }

    //接口域名缓存
    private static void forTest(String key, String value) {
        // A null or empty key skips the save. The value is passed through without any check.
        if(key!=null && !key.equals("")){
            MLSPUtil.put("melralia",key, value);
        }
    }

}
