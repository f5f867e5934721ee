/*
 * Describes a home-page calendar reply that StepHttpApi.stepMainLoder yields a Call of.
 * CalendarModel supplies DataBean as BaseModel's type argument. DataBean holds the user's totals,
 * rank, name and a time value, plus a list of CalendarHistoryBean entries with one record per date
 * giving gold, sign flag and step count. Both beans are Serializable, and DataBean can also be
 * built from a Parcel, which fills only its scalar fields.
 */
package com.garneno.support.http.api.steptowin_api;

import android.os.Parcel;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CalendarModel extends BaseModel<CalendarModel.DataBean> {


    /**
     * Plain bean with getters and setters; its toString prints every field, including the history
     * list through CalendarHistoryBean.toString.
     */
    public static class DataBean implements Serializable {

        private int isSign;
        private String rank;
        private int totalStepAmount;
        /**
         * Typed as Object, so getHeadImg gives callers no type guarantee and they must check the
         * runtime type before casting.
         */
        private Object headImg;
        private int status;
        private float totalGoldAmount;
        private float lastGoldAmount;
        private String userName;
        private float overage;
        private long nowTime;
        /**
         * Left null by the Parcel constructor; only setCalendarHistory or Java deserialization of
         * a serialized DataBean sets it.
         */
        private ArrayList<CalendarHistoryBean> calendarHistory;

        @Override
        public String toString() {
            return "DataBean{" +
                    "isSign=" + isSign +
                    ", rank='" + rank + '\'' +
                    ", totalStepAmount=" + totalStepAmount +
                    ", headImg=" + headImg +
                    ", status=" + status +
                    ", totalGoldAmount=" + totalGoldAmount +
                    ", lastGoldAmount=" + lastGoldAmount +
                    ", userName='" + userName + '\'' +
                    ", overage=" + overage +
                    ", nowTime=" + nowTime +
                    ", calendarHistory=" + calendarHistory +
                    '}';
        }

        /**
         * Reads in this fixed order, which must match the order the Parcel was written in: isSign,
         * rank, totalStepAmount, status, totalGoldAmount, lastGoldAmount, userName, overage,
         * nowTime. headImg and calendarHistory are not read and stay null.
         */
        protected DataBean(Parcel in) {
            isSign = in.readInt();
            rank = in.readString();
            totalStepAmount = in.readInt();
            status = in.readInt();
            // The gold and overage values are read with readInt and widened to float, so a
            // parcelled 12 comes back as 12.0f and no fractional part is carried.
            totalGoldAmount = in.readInt();
            lastGoldAmount = in.readInt();
            userName = in.readString();
            overage = in.readInt();
            nowTime = in.readLong();
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public int getTotalStepAmount() {
            return totalStepAmount;
        }

        public void setTotalStepAmount(int totalStepAmount) {
            this.totalStepAmount = totalStepAmount;
        }

        public Object getHeadImg() {
            return headImg;
        }

        public void setHeadImg(Object headImg) {
            this.headImg = headImg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public float getTotalGoldAmount() {
            return totalGoldAmount;
        }

        /**
         * Takes an int although the field is a float, so amounts set here are whole numbers; for
         * example, 5 becomes 5.0f. setOverage, by contrast, accepts a float.
         */
        public void setTotalGoldAmount(int totalGoldAmount) {
            this.totalGoldAmount = totalGoldAmount;
        }

        public float getLastGoldAmount() {
            return lastGoldAmount;
        }

        public void setLastGoldAmount(int lastGoldAmount) {
            this.lastGoldAmount = lastGoldAmount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public float getOverage() {
            return overage;
        }

        public void setOverage(float overage) {
            this.overage = overage;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public ArrayList<CalendarHistoryBean> getCalendarHistory() {
            return calendarHistory;
        }

        public void setCalendarHistory(ArrayList<CalendarHistoryBean> calendarHistory) {
            this.calendarHistory = calendarHistory;
        }

        /**
         * One entry of DataBean's history list; date stays a raw string, so any ordering or
         * parsing is up to the caller.
         */
        public static class CalendarHistoryBean implements Serializable{

            private String date;
            private float goldAmount;
            private int isSign;
            private int stepNum;

            @Override
            public String toString() {
                // The leading newline makes ArrayList's toString put each entry on its own line;
                // for example, a two-entry list prints as [\nCalendarHistoryBean{...},
                // \nCalendarHistoryBean{...}].
                return "\nCalendarHistoryBean{" +
                        "date='" + date + '\'' +
                        ", goldAmount=" + goldAmount +
                        ", isSign=" + isSign +
                        ", stepNum=" + stepNum +
                        '}';
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public float getGoldAmount() {
                return goldAmount;
            }

            /**
             * Same int-to-float widening as the DataBean gold setters, so a value of 3 is stored
             * as 3.0f.
             */
            public void setGoldAmount(int goldAmount) {
                this.goldAmount = goldAmount;
            }

            public int getIsSign() {
                return isSign;
            }

            public void setIsSign(int isSign) {
                this.isSign = isSign;
            }

            public int getStepNum() {
                return stepNum;
            }

            public void setStepNum(int stepNum) {
                this.stepNum = stepNum;
            }
        }
    }
}
