package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/myHealth/patientHealthLogPage: whose log, which day (yyyy-MM-dd), which page.
 */
public class HealthDailyParams {
    public String patientId;
    public String date;
    public int pageNum;
    public int pageSize;
}
