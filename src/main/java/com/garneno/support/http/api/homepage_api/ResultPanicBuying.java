/*
 * Carries the home page's flash sale as a BaseModel typed with PanicBuying. Unlike most beans
 * here, every field of PanicBuying has a setter, so its times, image size, names and goods can be
 * changed after the reply arrives. The server-clock offset is a boxed Long that starts as null.
 */
package com.garneno.support.http.api.homepage_api;

import java.util.List;
import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The flash sale of the home page.
 */
public class ResultPanicBuying extends BaseModel<ResultPanicBuying.PanicBuying> {

    /**
     * The flash sale on show: its session's times (server clock; localTimeDiff is the app's offset to
     * it, kept once known), its title image size, names and goods.
     */
    public static class PanicBuying implements Serializable {
        /**
         * The three times are Strings as sent. Comparing them, or turning them into a countdown,
         * needs parsing first, which can fail on null or badly formed text.
         */
        private String currentTime;
        private String startTime;
        private String endTime;
        /**
         * A boxed Long so that null can mean the offset is not yet known, which stays distinct
         * from an offset of 0 when the two clocks agree.
         */
        private Long localTimeDiff;
        /**
         * Width and height of the title image, ints that stay 0 when unset. A width/height ratio
         * divides by zero if height was never given.
         */
        private int width;
        private int height;
        private String seckillTypeName;
        private String seckillActivityName;
        private String activityTitle;
        private String content;
        /**
         * Goods are MainFlashGoodsBean items; setGoodsList replaces the whole list rather than
         * adding to it.
         */
        private List<MainFlashGoodsBean> goodsList;

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Long getLocalTimeDiff() {
            return localTimeDiff;
        }

        /**
         * Stores the offset as given; passing null returns it to the not-yet-known state.
         */
        public void setLocalTimeDiff(Long localTimeDiff) {
            this.localTimeDiff = localTimeDiff;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getSeckillTypeName() {
            return seckillTypeName;
        }

        public void setSeckillTypeName(String seckillTypeName) {
            this.seckillTypeName = seckillTypeName;
        }

        public String getSeckillActivityName() {
            return seckillActivityName;
        }

        public void setSeckillActivityName(String seckillActivityName) {
            this.seckillActivityName = seckillActivityName;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<MainFlashGoodsBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<MainFlashGoodsBean> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
