/*
 * Shared reply type for both stepCommitLoader and stepSendLoader. DataBean, BaseModel's type
 * argument, carries an int status and a step value kept as a string.
 */
package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class StepBaseResults extends BaseModel<StepBaseResults.DataBean> {


    public static class DataBean implements Serializable {

        private int status;
        private String step;

        @Override
        public String toString() {
            return "DataBean{" +
                    "status=" + status +
                    ", step='" + step + '\'' +
                    '}';
        }

        /**
         * Has no matching setter; status is the only field this class itself can change.
         */
        public String getStep() {
            return step;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;

        }
    }
}
