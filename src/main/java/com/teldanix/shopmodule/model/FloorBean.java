package com.teldanix.shopmodule.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

/**
 * One floor of the shop home: its template type (1 banner, 2 slider, 3 a goods tab) and the
 * template's variables.
 */
public class FloorBean {
    public int type;
    public boolean isFirstFloor;
    public boolean isBannerCas;
    public TemplateVariableObj templateVariableObj;

    public static class TemplateVariableObj {
        public List<PicBean> picList;
        public int carouselShow;
        public int style;
        public int height;
        public String customName;
        /** The goods module a goods tab lists. */
        public String moduleId;
    }

    /** A picture of a floor and the page it opens. */
    public static class PicBean {
        public String imageUrl;
        public String link;
        public String name;
        public String id;
        public String bannerBgColor;
        public String trackGoUrl;
        public String trackCFDAName;
        public String trackGoodsId;

        /** Opens the link in the browser screen. */
        public void dispatchFromShopMain(Context context) {
            if (context == null || TextUtils.isEmpty(link)) return;
            Intent intent = new Intent().setClassName(context, "com.garneno.kingpharmacist.BrowserActivity");
            intent.putExtra("url", link);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
