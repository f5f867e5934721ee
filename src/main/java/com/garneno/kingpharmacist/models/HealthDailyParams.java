package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/myHealth/patientHealthLogPage. No caller reads a field of it yet.
 */
public class HealthDailyParams {
}
