/*
 * Read-only view of the today's-steps reply; unlike the sibling reply classes it has no setters
 * and no fixed serialVersionUID.
 */
package com.ixretec.pojo;

import java.io.Serializable;

/**
 * Reply of the today's-steps request: {"status","msg","data":{"stepCount","weight"}}.
 */
public class StepTodayBean implements Serializable {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int stepCount;
        /**
         * Boxed, so a missing weight stays null, while a missing stepCount reads as 0.
         */
        private Integer weight;

        public int getStepCount() {
            return stepCount;
        }

        public Integer getWeight() {
            return weight;
        }
    }
}
