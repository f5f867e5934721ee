package com.garneno.kingpharmacist.models;

/**
 * One disease centre of the home page's disease centre lists.
 */
public class RecommendDiseaseCenter {
}
