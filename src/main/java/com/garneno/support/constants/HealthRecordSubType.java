package com.garneno.support.constants;

/**
 * Which value a health record shows: blood pressure, systolic (xy_ssy) or diastolic (xy_szy); blood
 * lipids, triglycerides (xz_gysz), total cholesterol (xz_zdgc), HDL (xz_gmdzdb) and LDL (xz_dmdzdb)
 * cholesterol; uric acid (ns_ns); body mass index (tx_bmi).
 */
public enum HealthRecordSubType {
    xy_ssy,
    xy_szy,
    xz_gysz,
    xz_zdgc,
    xz_gmdzdb,
    xz_dmdzdb,
    ns_ns,
    tx_bmi
}
