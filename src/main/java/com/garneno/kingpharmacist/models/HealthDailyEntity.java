package com.garneno.kingpharmacist.models;

import com.garneno.kingpharmacist.R;

import java.util.List;

/**
 * One row of the health log: its kind (itemType: 0 the empty row, 1 a mood, 2 a health index
 * record, 3 a symptom), when it was noted (showTime), its name and the kind's data; recordLevel
 * holds the levels of a record's values (DsHealthDegreeColorView draws one colour each).
 */
public class HealthDailyEntity {
    public int itemType;
    public String showTime;
    public String name;
    public Record record;
    public Mood mood;
    public Symptom symptom;
    public List<Integer> recordLevel;

    public HealthDailyEntity() {
    }

    public HealthDailyEntity(int itemType) {
        this.itemType = itemType;
    }

    /** A health index record (e.g. blood pressure) with its measured values. */
    public static class Record {
        public String patientId;
        public String checkItemCode;
        public String checkResultName;
        public String entityModelCode;
        public Integer isIndicators;
        public List<CheckValue> trackCheckValues;
    }

    public static class CheckValue {
        public String checkParamCode;
        public String checkParamValue;
        public String unit;
    }

    /** A mood clock-in: its level (a MoodEnumEntity type, 1 very bad to 5 very good) and what the person wrote. */
    public static class Mood {
        public String patientId;
        public int moodLevel;
        public String moodContent;

        public int getMoodImg() {
            return MoodEnumEntity.getStateColorResId(moodLevel).moodSelectIcResId;
        }
    }

    /** A symptom clock-in: level 0 (gone) to 3 (severe). */
    public static class Symptom {
        public String patientId;
        public String symptomCode;
        public String symptomName;
        public int symptomLevel;

        public String getSymptomLevelStr() {
            return levelName(symptomLevel);
        }

        /** A symptom level's name (the symptom records show it too). */
        public static String levelName(int level) {
            switch (level) {
                case 0: return "无症状";
                case 1: return "轻度";
                case 2: return "中度";
                default: return "重度";
            }
        }

        public int getSymptomImg() {
            return symptomLevel <= 1 ? R.drawable.icon_symptom_light : symptomLevel == 2 ? R.drawable.icon_symptom_middle : R.drawable.icon_symptom_heavy;
        }
    }
}
