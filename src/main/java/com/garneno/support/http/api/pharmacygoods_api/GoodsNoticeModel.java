/*
 * Wraps the goods-detail warning response as a BaseModel typed with DataBean, whose single
 * warnHint string stays null until set.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * 商品详情中是否显示警告model
 */

public class GoodsNoticeModel extends BaseModel<GoodsNoticeModel.DataBean> {

    /**
     * Static, so it needs no enclosing model instance.
     */
    public static class DataBean implements Serializable{
        private String warnHint;

        public String getWarnHint() {
            return warnHint;
        }

        public void setWarnHint(String warnHint) {
            this.warnHint = warnHint;
        }
    }
}
