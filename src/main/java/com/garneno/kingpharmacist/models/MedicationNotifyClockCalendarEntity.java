package com.garneno.kingpharmacist.models;

/**
 * One day of a medication (or tracked item) clock-in calendar: the date ("yyyy-MM-dd...") and its
 * status, "1" when the clock-in was done (the calendars mark those days).
 */
public class MedicationNotifyClockCalendarEntity {
    public String clockDate;
    public String clockStatus;
}
