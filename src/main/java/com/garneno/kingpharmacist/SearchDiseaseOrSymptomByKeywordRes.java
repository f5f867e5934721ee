package com.garneno.kingpharmacist;

/**
 * Answer row of GET searchDiseaseOrSymptomByKeyword (HealthApiService). No caller reads a field
 * of it yet.
 */
public class SearchDiseaseOrSymptomByKeywordRes {
}
