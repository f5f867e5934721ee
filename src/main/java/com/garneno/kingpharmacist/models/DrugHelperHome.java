package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/dosageRegimen/medicine/medicineIndex. No caller reads a field of it yet.
 */
public class DrugHelperHome {
}
