package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/treatEvaluation/queryPreSubmitEvaluationInfo. No caller reads a field of it yet.
 */
public class PreTreatmentEvaluationReq {
}
