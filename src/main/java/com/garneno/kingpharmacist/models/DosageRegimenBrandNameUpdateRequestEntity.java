package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/dosageRegimen/brandName/update. No caller reads a field of it yet.
 */
public class DosageRegimenBrandNameUpdateRequestEntity {
}
