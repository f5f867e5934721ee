package com.garneno.kingpharmacist.models;

/**
 * Answer of GET health/treatEvaluation/queryDosageRegimenWithEvaluation. No caller reads a field of it yet.
 */
public class TreatEvaluationEntity {
}
