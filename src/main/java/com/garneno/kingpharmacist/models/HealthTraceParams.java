package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/myHealth/queryTrackClockCalendar. No caller reads a field of it yet.
 */
public class HealthTraceParams {
}
