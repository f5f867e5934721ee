package com.garneno.kingpharmacist.models;

/**
 * Answer of GET medical/integration/track/list. No caller reads a field of it yet.
 */
public class HealthCardEntity {
}
