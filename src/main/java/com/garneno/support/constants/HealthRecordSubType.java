package com.garneno.support.constants;

/**
 * Which blood-pressure value a health record shows: systolic (xy_ssy) or diastolic (xy_szy).
 */
public enum HealthRecordSubType {
    xy_ssy,
    xy_szy
}
