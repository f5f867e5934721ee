package com.garneno.kingpharmacist.models;

import com.garneno.kingpharmacist.ui.drugs.MedicineResp;

/**
 * One stopped medicine in the medicine manager's list.
 */
public class PharmacyOnlineEntity {
    public MedicineResp medicineResp;
    public int evaluationCount;
    /** The period it was taken, as the server words it. */
    public String useDosageTimes;
    public int useDosageCount;

    public String getEvaluationCount_2() {
        return "已评估" + evaluationCount + "次";
    }

    public String getUseDosageCount_2() {
        return "服用" + useDosageCount + "次";
    }
}
