/*
 * Types the response of the memberToDayStep request in StepHttpApi; its DataBean holds the step
 * count, a status, a long nowTime and a weight.
 */
package com.garneno.steptowinmodule.model;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;

public class StepTodayModel extends BaseModel<StepTodayModel.DataBean> {


    public static class DataBean implements Serializable {

        private int stepCount;
        private int status;
        /**
         * long, so values beyond 2147483647 fit without overflow.
         */
        private long nowTime;
        /**
         * weight is a boxed Integer, so unlike the int fields it is null when never set; unboxing
         * a null getWeight() into an int throws NullPointerException.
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
            nowTime = pNowTime;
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
            return weight;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }
    }
}
