/*
 * One saved mood record: a record id, customer and patient ids, a mood level, text content and a
 * creation time as a long, each with a getter and setter.
 */
package com.garneno.kingpharmacist.models;

public class MoodRecordListEntity {
    private int id;
    private long customerUserId;
    private String patientId;
    /**
     * A plain int with no range check here, and 0 is also what an unset level reads as.
     */
    private int moodLevel;                    //心情等级
    private String moodContent;
    /**
     * Kept as a long number, so it needs conversion before it can be shown as a date.
     */
    private long createTime;                  //记录创建时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(long customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getMoodLevel() {
        return moodLevel;
    }

    public void setMoodLevel(int moodLevel) {
        this.moodLevel = moodLevel;
    }

    public String getMoodContent() {
        return moodContent;
    }

    public void setMoodContent(String moodContent) {
        this.moodContent = moodContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
