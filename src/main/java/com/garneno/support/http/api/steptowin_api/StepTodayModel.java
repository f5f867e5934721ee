/*
 * Reply type of stepGetTodayLoader; its DataBean holds a step count, a status, a long time value
 * and a nullable weight.
 */
package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class StepTodayModel extends BaseModel<StepTodayModel.DataBean> {


    public static class DataBean implements Serializable {
        private long nowTime;
        private int stepCount;
        private int status;
        /**
         * Boxed Integer so that an absent weight can be null; getWeight turns that null into 0.
         */
        private Integer weight;

        @Override
        public String toString() {
            return "DataBean{" +
                    "stepCount=" + stepCount +
                    ", status=" + status +
                    ", nowTime=" + nowTime +
                    ", weight=" + weight +
                    '}';
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long pNowTime) {
            this.nowTime = pNowTime;
        }

        public int getStepCount() {
            return stepCount;
        }

        public void setStepCount(int stepCount) {
            this.stepCount = stepCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Integer getWeight() {
            // Replaces null with 0 and writes it back, so after the first call the field is 0, not
            // null. A toString call made before then prints weight=null, and one made after prints
            // weight=0.
            if (weight == null) {
                weight = 0;
            }
            return weight;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }
    }
}
