package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * Answer of POST health/treatEvaluation/queryTreatmentPurposeSuggest.
 */
public class TreatmentPurposeSuggestEntity {
    /** The purposes suggested for the medicine. */
    public List<TreatmentPurposeCardVoEntity> treatmentPurposeCardVos;
    /** 1 when a doctor's advice may be given as the purpose. */
    public Integer doctorAdvice;
}
