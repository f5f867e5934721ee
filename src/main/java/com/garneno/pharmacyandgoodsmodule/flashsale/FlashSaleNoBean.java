/*
 * Response model whose data is a list of flash-sale scenes; each scene holds its stock, name,
 * background image path, begin and end time, the server's current time, and a scene id. The tab
 * fragment puts each scene into a Bundle with putSerializable and matches its sceneId with the id
 * the activity was started with. hashCode and toString are built from only part of the fields.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class FlashSaleNoBean extends BaseModel<List<FlashSaleNoBean.DataBean>> {

    /**
     * Serializable so the tab fragment can pass each scene to its page through a Bundle.
     */
    public static class DataBean implements Serializable {
        /**
         * 库存
         */
        private long store;

        public long getStore() {
            return store;
        }

        public void setStore(long store) {
            this.store = store;
        }

        /**
         * 场景名
         */
        private String sceneName;

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        /**
         * 背景图片
         */
        private String imgPath;

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        /**
         * The begin, end and current times are kept as the strings received.
         */
        private String purchaseBeginTime;
        private String purchaseEndTime;
        private String nowdate;
        /**
         * Matched by the tab fragment against the activity's firstRushId to pick the starting
         * page.
         */
        private long sceneId;

        public String getPurchaseBeginTime() {
            return purchaseBeginTime;
        }

        public void setPurchaseBeginTime(String purchaseBeginTime) {
            this.purchaseBeginTime = purchaseBeginTime;
        }

        public String getPurchaseEndTime() {
            return purchaseEndTime;
        }

        public void setPurchaseEndTime(String purchaseEndTime) {
            this.purchaseEndTime = purchaseEndTime;
        }

        public String getNowdate() {
            return nowdate;
        }

        public void setNowdate(String nowdate) {
            this.nowdate = nowdate;
        }

        public long getSceneId() {
            return sceneId;
        }

        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits by XOR of its two halves, so sceneId 5 starts the
            // result at 5.
            int result = (int) (sceneId ^ (sceneId >>> 32));
            // Each time string adds in with the factor 31, a null adding 0; name, image and stock
            // do not affect the hash.
            result = 31 * result + (purchaseBeginTime != null ? purchaseBeginTime.hashCode() : 0);
            result = 31 * result + (purchaseEndTime != null ? purchaseEndTime.hashCode() : 0);
            result = 31 * result + (nowdate != null ? nowdate.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // The text includes the times, id and image path, but not sceneName or store.
            return "FlashSaleNoBean{" +
                    "purchaseBeginTime=" + purchaseBeginTime +
                    ", purchaseEndTime=" + purchaseEndTime +
                    ", nowdate=" + nowdate +
                    ", sceneId=" + sceneId +
                    ", imgPath=" + imgPath +
                    '}';
        }

    }
}
