/*
 * Wraps a total count with a list of per-month step entries, each made of a long date and an int
 * step count, all reached through getters and setters.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;

public class MStepCountAllEntity {

    /**
     * An Integer wrapper, so it is null until set, and unboxing it to int then throws
     * NullPointerException.
     */
    public Integer totalCount;
    public List<MStepCountEntity> trackCustomerStepMonthResps;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<MStepCountEntity> getTrackCustomerStepMonthResps() {
        return trackCustomerStepMonthResps;
    }

    public void setTrackCustomerStepMonthResps(List<MStepCountEntity> trackCustomerStepMonthResps) {
        this.trackCustomerStepMonthResps = trackCustomerStepMonthResps;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing MStepCountAllEntity
     * instance, for example outer.new MStepCountEntity().
     */
    public class MStepCountEntity {

        private long stepDate;
        private int stepNumber;

        public void setStepDate(long stepDate) {
            this.stepDate = stepDate;
        }

        public void setStepNumber(int stepNumber) {
            this.stepNumber = stepNumber;
        }

        public long getStepDate() {
            return stepDate;
        }

        public int getStepNumber() {
            return stepNumber;
        }
    }
}
