package com.garneno.kingpharmacist.models;

/**
 * Answer of GET medical/archive/queryArchives. No caller reads a field of it yet.
 */
public class HealthRecordEntity {
}
