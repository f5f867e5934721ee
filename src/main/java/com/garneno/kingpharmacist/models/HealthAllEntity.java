package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/integration/track/listByGroup; GET health/track/step/listByGroup. No caller reads a field of it yet.
 */
public class HealthAllEntity {
}
