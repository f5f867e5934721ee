package com.garneno.kingpharmacist.models;

/**
 * One medicine of the drug helper's lists (health/dosageRegimen/medicine/syncDrugList).
 */
public class DrugHelperHomeProduct {
}
