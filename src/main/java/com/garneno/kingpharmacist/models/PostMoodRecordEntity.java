/*
 * Request body whose type is set at construction; patientId stays null until assigned.
 */
package com.garneno.kingpharmacist.models;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PostMoodRecordEntity {

    public String patientId;
    // 0是编辑 1是录入
    public int type;

    public PostMoodRecordEntity(int type) {
        this.type = type;
    }
}
