/*
 * Holds the decoded reply of the zone goods list request, where BaseModel is parameterized with
 * one DataBean describing an activity and its goods. The pagination sits beside that payload on
 * this class. The goods reuse PurchaseLGoodsListModel.ItemInfo, so item fields and the
 * sold-progress figure are shared with the flash-sale list.
 */
package com.garneno.support.http.api.promotion_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.PageModel;

import java.io.Serializable;
import java.util.List;

public class PurchaseGoodsListModel extends BaseModel<PurchaseGoodsListModel.DataBean> {

    /**
     * Paging data lives on the outer model, not inside DataBean, so callers read it from the
     * response object itself; it stays null if never set.
     */
    private PageModel pagination;

    public PageModel getPagination() {
        return pagination;
    }

    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }

    /**
     * A single activity rather than a list: its name, type name, images, start state, appointment
     * state, times and goods.
     */
    public static class DataBean implements Serializable {

        private String nowdate;
        private String seckillActivityName;
        private String seckillTypeName;
        private String mobileActivitySmallImage;
        private String mobileActivityBigImage;
        /**
         * isStart and isAppointment are int flags whose values this class doesn't interpret.
         */
        private int isStart;
        private int isAppointment;
        /**
         * Start and end times stay raw strings while appointmentEndTime below is a long, so
         * comparing them needs a parse first.
         */
        private String activityStartTime;
        private String activityEndTime;
        /**
         * The element type comes from the flash-sale model, so a change to ItemInfo changes what
         * this list decodes into.
         */
        private List<PurchaseLGoodsListModel.ItemInfo> itemInfo;
        /**
         * A primitive long, so it is 0 when never set.
         */
        private long appointmentEndTime;

        public long getAppointmentEndTime() {
            return appointmentEndTime;
        }

        public void setAppointmentEndTime(long appointmentEndTime) {
            this.appointmentEndTime = appointmentEndTime;
        }

        public String getSeckillActivityName() {
            return seckillActivityName;
        }

        public void setSeckillActivityName(String seckillActivityName) {
            this.seckillActivityName = seckillActivityName;
        }

        public String getSeckillTypeName() {
            return seckillTypeName;
        }

        public void setSeckillTypeName(String seckillTypeName) {
            this.seckillTypeName = seckillTypeName;
        }

        public String getMobileActivitySmallImage() {
            return mobileActivitySmallImage;

        }

        public void setMobileActivitySmallImage(String mobileActivitySmallImage) {
            this.mobileActivitySmallImage = mobileActivitySmallImage;
        }

        public String getMobileActivityBigImage() {
            return mobileActivityBigImage;
        }

        public void setMobileActivityBigImage(String mobileActivityBigImage) {
            this.mobileActivityBigImage = mobileActivityBigImage;
        }

        public int getIsStart() {
            return isStart;
        }

        public void setIsStart(int isStart) {
            this.isStart = isStart;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }
        public String getNowdate() {
            return nowdate;
        }

        public void setNowdate(String nowdate) {
            this.nowdate = nowdate;
        }
        public List<PurchaseLGoodsListModel.ItemInfo> getItemInfo() {
            return itemInfo;
        }

        public void setItemInfo(List<PurchaseLGoodsListModel.ItemInfo> itemInfo) {
            this.itemInfo = itemInfo;
        }
    }
}
