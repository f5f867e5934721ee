/*
 * Types the response of the step upload and commit requests in StepHttpApi, with a DataBean
 * holding an int status and a String step.
 */
package com.garneno.steptowinmodule.model;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;

public class StepBaseResults extends BaseModel<StepBaseResults.DataBean> {

    public static class DataBean  implements Serializable{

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
         * step has no setter, so only code that writes the field directly, such as reflective
         * deserialization, can fill it; otherwise it stays null.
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
