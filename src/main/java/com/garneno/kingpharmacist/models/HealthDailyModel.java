package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * Answer of POST health/myHealth/patientHealthLogPage: one page of the day's health log and the
 * number of records the day holds.
 */
public class HealthDailyModel {
    public List<HealthDailyEntity> list;
    public int total;
}
