package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/track/symptom/mapOfCode. No caller reads a field of it yet.
 */
public class SymptomEntity {
}
