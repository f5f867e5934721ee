package com.garneno.kingpharmacist.models;

/**
 * The latest service message of the health home: its title and content (type 1 = a team chat,
 * whose last message is shown instead, from the IM team imId; 12 = a medication reminder), where it
 * comes from (sourceType) with its picture, the patient it is about, and how many patients the
 * user has.
 */
public class ServiceGuideMsgRes {
    public String title;
    public String content;
    public Integer type;
    public String imId;
    public Integer sourceType;
    public String avatar;
    public Long patientId;
    public int patientCount;
}
