package com.garneno.kingpharmacist.models;

/**
 * Answer of GET medical/archive/queryArchives.
 */
public class HealthRecordEntity {
    /** The patient's chronic diseases, as one text. */
    public String chronicDiseasesStr;
}
