package com.garneno.kingpharmacist.models;

/**
 * Answer of POST medical/search/disease/dosageRegimen/relatedDiseases. No caller reads a field of it yet.
 */
public class RelatedDiseasesResponse {
}
