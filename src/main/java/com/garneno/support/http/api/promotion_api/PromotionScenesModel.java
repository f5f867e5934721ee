/*
 * Holds the decoded reply of the zone-list request, where the BaseModel payload is a list of
 * DataBean with one entry per zone. Each entry carries a type id, a name, a date string, image and
 * logo strings and a display mode, with plain accessors and no logic.
 */
package com.garneno.support.http.api.promotion_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 专区model
 */

public class PromotionScenesModel extends BaseModel<List<PromotionScenesModel.DataBean>> {
    /**
     * One zone entry, made of Strings and ints only, so it can go through Java object
     * serialization as a whole.
     */
    public static class DataBean implements Serializable {

        /**
         * A primitive int stays 0 when never set, so 0 cannot be told apart from an absent id.
         */
        private int seckillTypeId;

        /**
         * Kept as the raw string from the response; nothing here parses it as a date.
         */
        private String nowdate;
        private String seckillTypeName;
        private String mobileImage;
        private String mobileLogo;
        private String mobileLogoNot;
        /**
         * An int code whose values this class doesn't interpret.
         */
        private int displayMode;

        public int getSeckillTypeId() {
            return seckillTypeId;
        }

        public void setSeckillTypeId(int seckillTypeId) {
            this.seckillTypeId = seckillTypeId;
        }

        public String getNowdate() {
            return nowdate;
        }

        public void setNowdate(String nowdate) {
            this.nowdate = nowdate;
        }

        public String getSeckillTypeName() {
            return seckillTypeName;
        }

        public void setSeckillTypeName(String seckillTypeName) {
            this.seckillTypeName = seckillTypeName;
        }

        public String getMobileImage() {
            return mobileImage;
        }

        public void setMobileImage(String mobileImage) {
            this.mobileImage = mobileImage;
        }

        public String getMobileLogo() {
            return mobileLogo;
        }

        public void setMobileLogo(String mobileLogo) {
            this.mobileLogo = mobileLogo;
        }

        public String getMobileLogoNot() {
            return mobileLogoNot;
        }

        public void setMobileLogoNot(String mobileLogoNot) {
            this.mobileLogoNot = mobileLogoNot;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }
    }
}
