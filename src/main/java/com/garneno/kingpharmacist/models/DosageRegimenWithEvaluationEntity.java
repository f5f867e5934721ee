package com.garneno.kingpharmacist.models;

/**
 * Answer of 配药评估 — GET health/treatEvaluation/queryDosageRegimenWithEvaluation. No caller reads a field of it yet.
 */
public class DosageRegimenWithEvaluationEntity {
}
