package com.garneno.kingpharmacist.models;

/**
 * Answer of GET mall/order/customerOrder/secondTreatment/advice: the doctor's written opinion on
 * a second-opinion order (doctor fields named as in the rest of the service: fullName,
 * titleName).
 */
public class SecondaryTreatmentOpinion {
    public String fullName;
    public String titleName;
    public String advice;
    public String createTime;
}
