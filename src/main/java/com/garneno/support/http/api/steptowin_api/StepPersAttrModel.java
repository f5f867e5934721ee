/*
 * Holds the step game's user attributes in a BaseModel: gender, weight, avatar and name, each with
 * a getter and setter and no checks.
 */
package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The step game's user attributes.
 */
public class StepPersAttrModel extends BaseModel<StepPersAttrModel.DataBean> {

    public static class DataBean implements Serializable {
        /**
         * An Integer, so an absent gender stays null and unboxing it into an int without a null
         * check throws a NullPointerException, while weight as an int defaults to 0.
         */
        private Integer gender;
        private int weight;
        private String headImg;
        private String userName;

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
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
    }
}
