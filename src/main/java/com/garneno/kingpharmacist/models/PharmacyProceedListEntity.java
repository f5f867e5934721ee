package com.garneno.kingpharmacist.models;

import com.garneno.kingpharmacist.ui.drugs.MedicineResp;

/**
 * One medicine being taken in the medicine manager's list.
 */
public class PharmacyProceedListEntity {
    public MedicineResp medicineInfoResp;
    public UsageDoseEntity usageDoseResp;
    public int evaluationCount;

    /** The row's evaluation count as shown. */
    public String getEvaluationCount_2() {
        return "已评估" + evaluationCount + "次";
    }
}
