package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/medicine/usage/dose/queryList; POST health/medicine/usage/dose/selectLimitDate. No caller reads a field of it yet.
 */
public class MedicineUsageDoseQueryReq {
}
