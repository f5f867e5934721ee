/*
 * Types the response of the getHomePageMemberStep request in StepHttpApi. Its DataBean holds
 * member totals, sign state, rank and a list of per-day CalendarHistoryBean entries, all
 * Serializable so a whole result can pass through Java serialization. DataBean can also read
 * itself from an Android Parcel, but only its scalar fields.
 */
package com.garneno.steptowinmodule.ui.calendar;

import android.os.Parcel;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CalendarModel extends BaseModel<CalendarModel.DataBean> {


    public static class DataBean implements Serializable {

        private int isSign;
        private String rank;
        private int totalStepAmount;
        /**
         * Typed Object, so serializing a DataBean succeeds only if the value held here is itself
         * Serializable; otherwise Java throws NotSerializableException.
         */
        private Object headImg;
        private int status;
        private float totalGoldAmount;
        private float lastGoldAmount;
        private String userName;
        private float overage;
        private long nowTime;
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
         * Reads in a fixed order that must match the writer exactly: int, string, int, int, three
         * ints stored into float fields, a string, then a long. headImg and calendarHistory are
         * not read and stay null. Declaring this constructor removes the implicit no-argument one,
         * so ordinary code cannot call new DataBean().
         */
        protected DataBean(Parcel in) {
            isSign = in.readInt();
            rank = in.readString();
            totalStepAmount = in.readInt();
            status = in.readInt();
            // readInt into a float field widens the value, so only whole amounts come back: a
            // parcelled 12 becomes 12.0f.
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
         * Takes an int while the field and getter are float: setTotalGoldAmount(3) makes
         * getTotalGoldAmount() return 3.0f, fractions cannot be set here, and ints above 16777216
         * can lose precision, e.g. 16777217 becomes 16777216.0f.
         */
        public void setTotalGoldAmount(int totalGoldAmount) {
            this.totalGoldAmount = totalGoldAmount;
        }

        public float getLastGoldAmount() {
            return lastGoldAmount;
        }

        /**
         * Same int-to-float widening as setTotalGoldAmount.
         */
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

        /**
         * Unlike the gold setters this one takes a float, so fractional values are kept.
         */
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
         * One day of the calendar list: a date string, a float gold amount, an int isSign and a
         * step count.
         */
        public static class CalendarHistoryBean implements Serializable {

            private String date;
            private float goldAmount;
            private int isSign;
            private int stepNum;
            @Override
            public String toString() {
                // The leading newline puts each entry on its own line when the list prints, e.g.
                // ArrayList's toString gives [\nCalendarHistoryBean{...},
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
             * Takes an int, so setGoldAmount(5) stores 5.0f and fractions cannot be set through
             * it.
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
