/*
 * Holds one page of the step-game ranking: the list of rows sits in the DataBean under BaseModel,
 * while the paging state is a field of this outer model beside it, not inside DataBean. All beans
 * are plain getters and setters with no checks.
 */
package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The step game ranking.
 */
public class StepRankBean extends BaseModel<StepRankBean.DataBean> {

    /**
     * Kept on the model itself, so paging is read from the reply object while the rows come from
     * its DataBean; it is null until set.
     */
    private com.garneno.support.constants.PaginationBean pagination;

    public com.garneno.support.constants.PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(com.garneno.support.constants.PaginationBean pagination) {
        this.pagination = pagination;
    }

    /** 排行榜一页 */
    public static class DataBean implements Serializable {
        /**
         * An ArrayList, not a List, so setRankList accepts only that type; row order is whatever
         * the list holds, since nothing here sorts by num.
         */
        private java.util.ArrayList<RankListBean> rankList;

        public java.util.ArrayList<RankListBean> getRankList() {
            return rankList;
        }

        public void setRankList(java.util.ArrayList<RankListBean> rankList) {
            this.rankList = rankList;
        }

        /** 一行：名次、会员、头像、昵称、步数、金币 */
        public static class RankListBean implements Serializable {
            /**
             * Held as received; nothing checks that it matches the row's position in rankList.
             */
            private int num;
            private long memberId;
            private String headImg;
            private String userName;
            private int step;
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
