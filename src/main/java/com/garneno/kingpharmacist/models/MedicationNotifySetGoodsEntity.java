package com.garneno.kingpharmacist.models;

/**
 * Answer of GET health/dosageRemind/dosage/remind/time/queryRemindRecordByPatientIdAndDate. No caller reads a field of it yet.
 */
public class MedicationNotifySetGoodsEntity {
}
