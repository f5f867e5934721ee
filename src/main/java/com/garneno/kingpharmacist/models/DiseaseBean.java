package com.garneno.kingpharmacist.models;

/**
 * Answer of GET medical/search/disease/searchDiseaseByMedical. No caller reads a field of it yet.
 */
public class DiseaseBean {
}
