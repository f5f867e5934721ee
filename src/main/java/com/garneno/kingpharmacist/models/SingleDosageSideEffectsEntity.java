package com.garneno.kingpharmacist.models;

/**
 * A side effect already recorded for one medicine of a regimen (same fields as the evaluation's
 * TreatmentSideEffectEntity).
 */
public class SingleDosageSideEffectsEntity {
    public String sideEffectId;
    public String sideEffect;
    public int sideEffectLevel;
    public Long realizeDate;
    public Integer realizeDateType;
    public Integer symptomSync;
    public Integer sideEffectType;
}
