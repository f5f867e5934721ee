package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/treatEvaluation/queryPreSubmitEvaluationInfo. No caller reads a field of it yet.
 */
public class PreTreatmentEvaluationRes {
}
