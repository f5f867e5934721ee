package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/prescription/query. No caller reads a field of it yet.
 */
public class PrescriptionEntity {
}
