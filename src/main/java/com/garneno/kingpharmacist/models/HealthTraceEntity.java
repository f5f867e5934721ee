package com.garneno.kingpharmacist.models;

/**
 * A health-trace item the patient has recorded (the trace counts them). No caller reads a field of
 * it yet.
 */
public class HealthTraceEntity {
}
