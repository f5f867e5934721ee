/*
 * Holds one page of the step ranking: status, message, the page's rows, and a Pagination object
 * placed beside data rather than inside it. Each row carries a rank number, member id, avatar,
 * name, steps and coins. Getters and setters pass values through without checks.
 */
package com.ixretec.ui.stepranklist;

import java.util.List;
import java.util.ArrayList;


public class StepRankBean implements java.io.Serializable {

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
    /**
     * Sits at the top level next to data, using the app's shared Pagination class.
     */
    private com.garneno.kingpharmacist.data.Pagination pagination;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public com.garneno.kingpharmacist.data.Pagination getPagination() {
        return pagination;
    }

    public void setPagination(com.garneno.kingpharmacist.data.Pagination pagination) {
        this.pagination = pagination;
    }

    /** 排行榜一页 */
    public static class DataBean implements java.io.Serializable {
        /**
         * Null when the page has no rankList key; the getter returns the stored list itself.
         */
        private ArrayList<RankListBean> rankList;

        public ArrayList<RankListBean> getRankList() {
            return rankList;
        }

        public void setRankList(ArrayList<RankListBean> rankList) {
            this.rankList = rankList;
        }

        /** 一行：名次、会员、头像、昵称、步数、金币 */
        public static class RankListBean implements java.io.Serializable {
            /**
             * Taken from the reply, not from the row's position in the list.
             */
            private int num;
            /**
             * A long, so ids past int range fit.
             */
            private long memberId;
            private String headImg;
            private String userName;
            /**
             * An int, unlike the long step total in CalendarBean, so it cannot hold a value above
             * 2,147,483,647.
             */
            private int step;
            /**
             * Reads as 0 when missing.
             */
            private int coin;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public long getMemberId() {
                return memberId;
            }

            public void setMemberId(long memberId) {
                this.memberId = memberId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }
        }
    }
}
