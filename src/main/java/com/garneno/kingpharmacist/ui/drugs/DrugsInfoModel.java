package com.garneno.kingpharmacist.ui.drugs;

import com.garneno.kingpharmacist.models.UsageDoseEntity;

/**
 * A medicine of the drug helper as health/dosageRegimen/medicine/getById answers it: the medicine,
 * how the patient takes it, and its latest assessment.
 */
public class DrugsInfoModel {
    public String id;
    public String drugName;
    public String brandName;
    public String genericName;
    public String specification;
    public String manufactureName;
    public String dosageFromPic;
    public String dosageFromBackColor;
    public String usageDoseUnit;
    public String totalDoseUnit;
    public UsageDoseEntity usageDoseResp;
    public String treatmentEvaluationId;
    public int evaluationCount;

    /** Brand and generic name, or the drug name when neither is given. */
    public String showName() {
        String name = (brandName == null ? "" : brandName) + (genericName == null ? "" : genericName);
        return name.isEmpty() && drugName != null ? drugName : name;
    }
}
