package com.garneno.kingpharmacist.models;

/**
 * A symptom to record: its name, whether it is recommended, and the level recorded (0 = none).
 */
public class SymptomsClockListResultEntity {
    public String symptomName;
    public boolean isShowRecommendTag;
    public int symptomLevel;
}
