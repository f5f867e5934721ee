package com.garneno.kingpharmacist.models;

/**
 * One disease of the medicine manager's filter (answer of the filter request, and sent back in
 * PostPharmacyProceedEntity): its name and whether the filter has it selected.
 */
public class PostPharmacyProceedListEntity {
    public String diseaseName;
    public boolean isSelect;
}
