/*
 * Response model whose BaseModel payload is MemberRankInfoBean: a member's head image, current and
 * next level names and ids, growth value, points and balance. Within MyProfileHttpApi,
 * getMemberRankInfo declares PersonalInfoModel as its response type, not this class.
 */
package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class MemberRankInfo extends BaseModel<MemberRankInfo.MemberRankInfoBean>{

    /**
     * Static nested and Serializable, so it can be created and passed around without an outer
     * MemberRankInfo instance.
     */
    public static class MemberRankInfoBean implements Serializable{
        private String headImg;
        private String currentLevelName;
        /**
         * Balance is kept as text while growth value and points are ints, so no number is parsed
         * or rounded here; callers parse it when needed.
         */
        private String balance;
        /**
         * The int fields default to 0, so a field the response leaves out reads as 0 and cannot be
         * told apart from a real zero.
         */
        private int growthValue;
        private int currentLevelId;
        private String nextLevelName;
        private int nextLevelId;
        private int points;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(int growthValue) {
            this.growthValue = growthValue;
        }

        public int getCurrentLevelId() {
            return currentLevelId;
        }

        public void setCurrentLevelId(int currentLevelId) {
            this.currentLevelId = currentLevelId;
        }

        public String getNextLevelName() {
            return nextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public int getNextLevelId() {
            return nextLevelId;
        }

        public void setNextLevelId(int nextLevelId) {
            this.nextLevelId = nextLevelId;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getCurrentLevelName() {
            return currentLevelName;
        }

        public void setCurrentLevelName(String currentLevelName) {
            this.currentLevelName = currentLevelName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
