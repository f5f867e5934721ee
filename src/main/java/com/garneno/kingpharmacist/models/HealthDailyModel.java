package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/myHealth/patientHealthLogPage. No caller reads a field of it yet.
 */
public class HealthDailyModel {
}
