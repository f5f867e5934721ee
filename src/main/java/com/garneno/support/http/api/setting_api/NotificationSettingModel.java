/*
 * Response model for SettingHttpApi.getNotificationSetting, carrying four integer switches for
 * promotion, system, order-status and coupon notices.
 */
package com.garneno.support.http.api.setting_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * The sample values 3 and 1 are passed through unchanged; nothing in this class interprets them.
 */
public class NotificationSettingModel extends BaseModel<NotificationSettingModel.DateBean> {

    /**
     * The fields are boxed Integer, so each getter can return null when no value was set. Unboxing
     * such a null into an int throws NullPointerException.
     */
    public static class DateBean implements Serializable {

        /**
         * isPromotion : 3
         * isSystem : 1
         * isOrderStatus : 1
         * isCoupon : 1
         */

        private Integer isPromotion;
        private Integer isSystem;
        private Integer isOrderStatus;
        private Integer isCoupon;

        public Integer getIsPromotion() {
            return isPromotion;
        }

        public void setIsPromotion(Integer isPromotion) {
            this.isPromotion = isPromotion;
        }

        public Integer getIsSystem() {
            return isSystem;
        }

        public void setIsSystem(Integer isSystem) {
            this.isSystem = isSystem;
        }

        public Integer getIsOrderStatus() {
            return isOrderStatus;
        }

        public void setIsOrderStatus(Integer isOrderStatus) {
            this.isOrderStatus = isOrderStatus;
        }

        public Integer getIsCoupon() {
            return isCoupon;
        }

        public void setIsCoupon(Integer isCoupon) {
            this.isCoupon = isCoupon;
        }
    }
}
