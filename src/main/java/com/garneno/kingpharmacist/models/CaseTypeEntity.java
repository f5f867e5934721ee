package com.garneno.kingpharmacist.models;

/**
 * Answer of GET health/records/type. No caller reads a field of it yet.
 */
public class CaseTypeEntity {
}
