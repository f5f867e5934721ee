package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/track/symptom/config/updateOpenStatus. No caller reads a field of it yet.
 */
public class UpdateSymptomOpenStatusEntity {
}
