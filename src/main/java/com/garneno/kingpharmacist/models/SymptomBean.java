package com.garneno.kingpharmacist.models;

/**
 * Answer of GET medical/search/symptom/searchSymptomByMedicalName. No caller reads a field of it yet.
 */
public class SymptomBean {
}
