/*
 * Request body for a mood record: content text, level, expression and patient id, plus the type
 * code.
 */
package com.garneno.kingpharmacist.models;

public class PostMoodEntity {
    public String moodContent;
    public int moodLevel;
    public String expression;
    public String patientId;
    public int type; // 0是编辑 1是录入

    /**
     * Leaves expression and patientId null.
     */
    public PostMoodEntity(String content, int level, int type)
    {
        this.moodContent = content;
        this.moodLevel = level;
        this.type = type;
    }

    /**
     * Sets expression but leaves patientId null.
     */
    public PostMoodEntity(String content, int level, int type, String expression) {
        this.moodContent = content;
        this.moodLevel = level;
        this.type = type;
        this.expression = expression;
    }

    /**
     * The only constructor that sets all five fields; here patientId comes before type in the
     * argument order.
     */
    public PostMoodEntity(String moodContent, int moodLevel, String patientId, int type, String expression) {
        this.moodContent = moodContent;
        this.moodLevel = moodLevel;
        this.patientId = patientId;
        this.type = type;
        this.expression = expression;
    }
}
