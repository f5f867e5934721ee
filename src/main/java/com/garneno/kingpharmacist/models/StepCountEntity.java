package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/track/step/add. No caller reads a field of it yet.
 */
public class StepCountEntity {
}
