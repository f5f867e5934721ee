/*
 * Carries the user's profile in a BaseModel: name, avatar, weight, gender, birthday and its parts,
 * plus points, collected goods count, member level and balance. Only fields with setters (name,
 * local avatar file, weight, gender, birthday and its parts) can be changed after the object is
 * filled; points, level, balance and the server avatar are read-only here.
 */
package com.garneno.support.http.api.setting_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The user's personal information and member standing (birthday parts as the server sends them).
 */
public class PersonalInfoModel extends BaseModel<PersonalInfoModel.DataBean> {

    public static class DataBean implements Serializable {
        private String userName;
        private String headImg;
        /**
         * Separate from headImg and settable, so a local image path can be kept beside the avatar
         * the server sent without overwriting it.
         */
        private String headImg_LoaclFile;
        private int weight;
        private String gender;

        /**
         * Declared among the fields but an ordinary getter; gender is a String here, while
         * StepPersAttrModel holds it as an Integer.
         */
        public String getGender() {
            return gender;
        }
        private String genderName;
        private String birthday;
        /**
         * Typed Object, so whatever value type is put here is kept as is; cast only after checking
         * its type.
         */
        private Object year;
        private Object month;
        private Object day;
        private int point;
        private int goodsCollectionCount;
        private int currentLevelId;
        private String currentLevelName;
        private double balance;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getHeadImg_LoaclFile() {
            return headImg_LoaclFile;
        }

        public void setHeadImg_LoaclFile(String headImg_LoaclFile) {
            this.headImg_LoaclFile = headImg_LoaclFile;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGenderName() {
            return genderName;
        }

        /** Whether no birthday is known. */
        public boolean isBirthdayNul() {
            // Null-safe and blank-tolerant: null, an empty string and a string of spaces all give
            // true, and any text with a non-space character gives false.
            return birthday == null || birthday.trim().isEmpty();
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public Object getYear() {
            return year;
        }

        public void setYear(Object year) {
            this.year = year;
        }

        public Object getMonth() {
            return month;
        }

        public void setMonth(Object month) {
            this.month = month;
        }

        public Object getDay() {
            return day;
        }

        public void setDay(Object day) {
            this.day = day;
        }

        public int getPoint() {
            return point;
        }

        public int getGoodsCollectionCount() {
            return goodsCollectionCount;
        }

        public int getCurrentLevelId() {
            return currentLevelId;
        }

        public String getCurrentLevelName() {
            return currentLevelName;
        }

        public double getBalance() {
            return balance;
        }
    }
}
