package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/myHealth/queryTrackClockCalendar: whose calendar, from and to (ms).
 */
public class HealthTraceParams {
    public String patientId;
    public long startTime;
    public long endTime;
}
