package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/track/symptom/remind/updateStatus; POST health/track/symptom/remind/updateRemind. No caller reads a field of it yet.
 */
public class UpdateSymptomSettingStatusEntity {
}
