package com.garneno.kingpharmacist.models;

/**
 * Body of POST medical/search/disease/dosageRegimen/relatedDiseases. No caller reads a field of it yet.
 */
public class RelatedDiseasesReq {
}
