package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/treatEvaluation/queryTreatmentPurposeSuggest. No caller reads a field of it yet.
 */
public class TreatmentPurposeSuggestEntity {
}
