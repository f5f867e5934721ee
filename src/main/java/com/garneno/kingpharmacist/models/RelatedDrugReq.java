package com.garneno.kingpharmacist.models;

/**
 * Body of 相关药品 — POST medical/search/medical/dosageRegimen/relatedDrug. No caller reads a field of it yet.
 */
public class RelatedDrugReq {
}
