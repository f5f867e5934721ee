package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * A treatment evaluation the patient submits for one medicine: who and what (patient, medicine,
 * sku), when, how the treatment went (effect, cost, whether the doctor's advice was followed and
 * how hard that was, extra effects, side effects and which), what it was taken for, since when,
 * and a suggestion.
 */
public class TreatmentEvaluationReqEntity {
    public Long patientId;
    public Integer medicineId;
    public String skuId;
    public Long evaluationDate;
    public Integer treatmentEffect;
    public Integer treatmentCost;
    public Integer followDoctorStatus;
    public Integer followDoctorDifficulty;
    public Integer extraEffectStatus;
    public Integer sideEffectStatus;
    public List<TreatmentSideEffectEntity> sideEffects;
    public List<TreatmentPurposeCardVoEntity> treatmentPurposeCardVos;
    public Long usageStartTime;
    public String suggest;
}
