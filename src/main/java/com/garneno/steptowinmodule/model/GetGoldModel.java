/*
 * Types the response of the receiveGold request in StepHttpApi: GetGoldModel fills BaseModel's
 * type parameter with its nested DataBean, which carries two double and two int values.
 */
package com.garneno.steptowinmodule.model;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;

public class GetGoldModel extends BaseModel<GetGoldModel.DataBean>{

    /**
     * Serializable lets a result pass through Java serialization; every field is primitive, so
     * values never set read back as 0 or 0.0, never null.
     */
    public static class DataBean implements Serializable {

        private double fullGold;
        private int full;
        private int status;
        private double overage;

        /**
         * Prints every field in declaration order, for logs.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "fullGold=" + fullGold +
                    ", full=" + full +
                    ", status=" + status +
                    ", overage=" + overage +
                    '}';
        }

        public double getFullGold() {
            return fullGold;
        }

        public void setFullGold(double fullGold) {
            this.fullGold = fullGold;
        }

        public int getFull() {
            return full;
        }

        public void setFull(int full) {
            this.full = full;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getOverage() {
            return overage;
        }

        public void setOverage(double overage) {
            this.overage = overage;
        }
    }
}
