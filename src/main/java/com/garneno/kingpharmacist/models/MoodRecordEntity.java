package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/track/mood/map. No caller reads a field of it yet.
 */
public class MoodRecordEntity {
}
