/*
 * Response model for the member level endpoint, returned by MyProfileHttpApi.getMemberRankInfo.
 * The payload is a MemberRankInfoBean with growth value, points, current and next level ids and
 * names, and a head image string. The int fields default to 0 when the response omits them, so a
 * missing value can't be told apart from a real zero. The String fields stay null instead.
 */
package com.garneno.kingpharmacist.myprofile.modle;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;

public class MemberRankInfo extends BaseModel<MemberRankInfo.MemberRankInfoBean> {
    public static class MemberRankInfoBean implements Serializable{

        private int growthValue;
        private int currentLevelId;
        private String nextLevelName;
        /**
         * The bean does not check that this is above currentLevelId or that the id and name pairs
         * match.
         */
        private int nextLevelId;
        private int points;
        private String currentLevelName;
        /**
         * Stored as given; nothing here checks it or loads the image.
         */
        private String headImg;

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
