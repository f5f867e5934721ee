package com.garneno.kingpharmacist.models;

/**
 * Answer of GET health/dosageRemind/dosage/remind/time/queryPatientTodayRemindTimeAxis. No caller reads a field of it yet.
 */
public class MedicationNotifyClockListEntity {
}
