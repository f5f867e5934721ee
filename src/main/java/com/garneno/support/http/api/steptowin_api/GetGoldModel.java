/*
 * Describes the reply to the gold-claim request StepHttpApi.stepGetGoldLoader. Its DataBean
 * carries a fullGold amount, an int named full, a status and the remaining overage, all read and
 * written through plain accessors.
 */
package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class GetGoldModel extends BaseModel<GetGoldModel.DataBean> {

    public static class DataBean implements Serializable {

        /**
         * Amounts here are doubles, while CalendarModel keeps its gold and overage values as
         * floats, so convert explicitly when comparing values across the two.
         */
        private double fullGold;
        private int full;
        private int status;
        private double overage;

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
