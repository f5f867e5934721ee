package com.garneno.kingpharmacist.models;

/**
 * Answer of GET health/dosageRegimen/medicine/queryUsingByPatientId. No caller reads a field of it yet.
 */
public class MedicationNotifyGoodsEntity {
}
