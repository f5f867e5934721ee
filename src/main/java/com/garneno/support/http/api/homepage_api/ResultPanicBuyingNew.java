/*
 * The payload PanicBuying wraps a list of PurchaseInfo entries. Each entry describes one sale
 * activity: start and end times, activity and type names, the current date reported with the data,
 * a local-to-system time offset, display size and content, and its goods as MainFlashGoodsBean
 * items. Several accessors use names that differ from the fields they touch: currentTime maps to
 * nowdate, startTime/endTime to activityStartTime/activityEndTime, activityTitle to
 * seckillActivityName, and goodsList to itemInfo. Code that relies on field names must therefore
 * check these accessors. All times are Strings, so any parsing or comparison is done by callers.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 抢购专区
 */
public class ResultPanicBuyingNew extends BaseModel<ResultPanicBuyingNew.PanicBuying> {

    public static class PanicBuying implements Serializable {
        /**
         * May be null when absent; no empty list is substituted.
         */
        private List<PurchaseInfo> purchaseInfo;

        public List<PurchaseInfo> getPurchaseInfo() {
            return purchaseInfo;
        }

        public void setPurchaseInfo(List<PurchaseInfo> purchaseInfo) {
            this.purchaseInfo = purchaseInfo;
        }

        public static class PurchaseInfo implements Serializable {
            private String activityStartTime;
            private String activityEndTime;
            private String seckillTypeName;
            private String seckillActivityName;
            /**
             * Boxed Long, so it is null when not set, and unboxing getLocalTimeDiff() into a long
             * would then throw NullPointerException.
             */
            private Long localTimeDiff;//本地时间减去系统时间
            private String nowdate;
            private List<MainFlashGoodsBean> itemInfo;

            public String getSeckillTypeName() {
                return seckillTypeName;
            }

            public void setSeckillTypeName(String seckillTypeName) {
                this.seckillTypeName = seckillTypeName;
            }

            /**
             * Returns nowdate; the accessor name differs from the field name.
             */
            public String getCurrentTime() {
                return nowdate;
            }

            public void setCurrentTime(String currentTime) {
                this.nowdate = currentTime;
            }

            public String getEndTime() {
                return activityEndTime;
            }

            public void setEndTime(String endTime) {
                this.activityEndTime = endTime;
            }

            /**
             * Plain int fields default to 0 when absent, unlike the Long offset.
             */
            private int height;
            private String content;

            public String getStartTime() {
                return activityStartTime;
            }

            public void setStartTime(String startTime) {
                this.activityStartTime = startTime;
            }

            public String getActivityTitle() {
                return seckillActivityName;
            }

            public void setActivityTitle(String activityTitle) {
                this.seckillActivityName = activityTitle;
            }

            private int width;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public Long getLocalTimeDiff() {
                return localTimeDiff;
            }

            public void setLocalTimeDiff(Long localTimeDiff) {
                this.localTimeDiff = localTimeDiff;
            }

            /**
             * Returns the itemInfo list itself, so changes made through it change this entry.
             */
            public List<MainFlashGoodsBean> getGoodsList() {
                return itemInfo;
            }

            public void setGoodsList(List<MainFlashGoodsBean> goodsList) {
                this.itemInfo = goodsList;
            }

        }
    }
}
