package com.garneno.kingpharmacist.models;

/**
 * Answer of GET health/dosageRemind/dosage/remind/clock/queryClockList. No caller reads a field of it yet.
 */
public class MedicationNotifyClockCalendarRespEntity {
}
