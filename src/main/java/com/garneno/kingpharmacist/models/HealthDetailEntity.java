package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/integration/track/queryById. No caller reads a field of it yet.
 */
public class HealthDetailEntity {
}
