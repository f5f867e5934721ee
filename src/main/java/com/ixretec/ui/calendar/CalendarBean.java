/*
 * Holds the step-challenge home reply: status, message and one data block. Each day record pairs a
 * date string with a signed flag and that day's gold. Every field has a plain getter and setter
 * with no checks, so any value, including a null list, passes through unchanged.
 */
package com.ixretec.ui.calendar;

import java.util.List;
import java.util.ArrayList;


public class CalendarBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 步步为赢首页：本月每天的记录、昨日金币及是否已领、服务器时间、余额、个人排名与累计 */
    public static class DataBean implements java.io.Serializable {
        /**
         * Null when the reply has no calendarHistory key, so check before iterating; the getter
         * returns the stored list itself.
         */
        private java.util.ArrayList<CalendarHistoryBean> calendarHistory;
        /**
         * An int flag that reads as 0 when the key is absent.
         */
        private int isSign;
        /**
         * Reads as 0 when the key is absent.
         */
        private int lastGoldAmount;
        /**
         * Held as a long, so values beyond int range fit.
         */
        private long nowTime;
        /**
         * A float keeps about 7 significant digits, so large balances are rounded.
         */
        private float overage;
        private String userName;
        private String headImg;
        /**
         * Stored as a String and kept exactly as sent, without parsing.
         */
        private String rank;
        /**
         * A long holds totals past int's 2,147,483,647.
         */
        private long totalStepAmount;
        /**
         * A double keeps fractional totals to about 15 significant digits.
         */
        private double totalGoldAmount;

        public java.util.ArrayList<CalendarHistoryBean> getCalendarHistory() {
            return calendarHistory;
        }

        public void setCalendarHistory(java.util.ArrayList<CalendarHistoryBean> calendarHistory) {
            this.calendarHistory = calendarHistory;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getLastGoldAmount() {
            return lastGoldAmount;
        }

        public void setLastGoldAmount(int lastGoldAmount) {
            this.lastGoldAmount = lastGoldAmount;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public float getOverage() {
            return overage;
        }

        public void setOverage(float overage) {
            this.overage = overage;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public long getTotalStepAmount() {
            return totalStepAmount;
        }

        public void setTotalStepAmount(long totalStepAmount) {
            this.totalStepAmount = totalStepAmount;
        }

        public double getTotalGoldAmount() {
            return totalGoldAmount;
        }

        public void setTotalGoldAmount(double totalGoldAmount) {
            this.totalGoldAmount = totalGoldAmount;
        }

        /** 日历上的一天：日期、是否已领取（1）、当天金币 */
        public static class CalendarHistoryBean implements java.io.Serializable {
            /**
             * Kept as text, so comparing or sorting days needs parsing in the server's format.
             */
            private String date;
            /**
             * Reads as 0 when the key is missing, which is not the claimed value 1.
             */
            private int isSign;
            /**
             * Reads as 0 when the key is missing.
             */
            private int goldAmount;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getIsSign() {
                return isSign;
            }

            public void setIsSign(int isSign) {
                this.isSign = isSign;
            }

            public int getGoldAmount() {
                return goldAmount;
            }

            public void setGoldAmount(int goldAmount) {
                this.goldAmount = goldAmount;
            }
        }
    }
}
