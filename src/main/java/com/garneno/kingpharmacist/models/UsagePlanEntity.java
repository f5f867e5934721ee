package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * How a medicine is taken: the plan's id, the dose and its unit, how often (frequency unit and
 * times) and since when (ms).
 */
public class UsagePlanEntity implements Serializable {
    private Integer id;
    private String usageDose;
    private String usageDoseUnit;
    private String usageFrequency;
    private String usageTimes;
    private Long startTime;

    public Integer getId() {
        return id;
    }

    public String getUsageDose() {
        return usageDose;
    }

    public String getUsageDoseUnit() {
        return usageDoseUnit;
    }

    public String getUsageFrequency() {
        return usageFrequency;
    }

    public String getUsageTimes() {
        return usageTimes;
    }

    public Long getStartTime() {
        return startTime;
    }
}
