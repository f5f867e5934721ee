/*
 * Public-field record of one user in a like list, with profile data and a diagnosis time held both
 * as a long and as display text.
 */
package com.garneno.kingpharmacist.models;

public class LikeEntity {

    public String ageDesc;
    public long diagnosisTime;
    public String diagnosisTimeDesc;
    public String diseaseName;
    public String stageName;
    public String useGender;
    public long userAge;
    public String userAvatar;
    public String userId;
    public String userName;
    public int userType;
}
