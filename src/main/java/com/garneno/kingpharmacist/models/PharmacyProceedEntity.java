package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * Answer of the medicine manager's "in use" request (health/dosageRegimen/medicine/queryUsing):
 * when the list was last updated and the medicines being taken.
 */
public class PharmacyProceedEntity {
    public long updateTime;
    public List<PharmacyProceedListEntity> medicineUsageEvaluateResp;
}
