package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/track/check/queryList. No caller reads a field of it yet.
 */
public class HealthCheckEntity {
}
