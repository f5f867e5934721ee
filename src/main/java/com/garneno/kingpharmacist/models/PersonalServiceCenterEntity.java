/*
 * Holds one disease-service-center entry for a patient: center and team ids, the team center's
 * name, an expiry time and two status flags. Each sits behind a getter and setter that store
 * values unchanged.
 */
package com.garneno.kingpharmacist.models;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PersonalServiceCenterEntity {

    private int diseaseCenterId;
    /**
     * Boxed, so it is null until set, and unboxing it to long at that point throws
     * NullPointerException.
     */
    private Long expirationTime;

    /**
     * Public with no accessors, and it starts as an empty string rather than null.
     */
    public String patientId = "";
    /**
     * 服务是否即将到期
     */
    private boolean isExpire;
    /**
     * 服务的状态
     */
    private boolean isRenewFlag;

    private int teamDiseaseCenterId;
    private String teamDiseaseCenterName;
    private int teamId;

    public int getDiseaseCenterId() {
        return diseaseCenterId;
    }

    public void setDiseaseCenterId(int diseaseCenterId) {
        this.diseaseCenterId = diseaseCenterId;
    }

    public Long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * Primitive flag, false until set.
     */
    public boolean isIsExpire() {
        return isExpire;
    }

    public void setIsExpire(boolean expire) {
        isExpire = expire;
    }

    /**
     * Returns the service-state flag, false by default.
     */
    public boolean isIsRenewFlag() {
        return isRenewFlag;
    }

    public void setIsRenewFlag(boolean renewFlag) {
        isRenewFlag = renewFlag;
    }

    public int getTeamDiseaseCenterId() {
        return teamDiseaseCenterId;
    }

    public void setTeamDiseaseCenterId(int teamDiseaseCenterId) {
        this.teamDiseaseCenterId = teamDiseaseCenterId;
    }

    public String getTeamDiseaseCenterName() {
        return teamDiseaseCenterName;
    }

    public void setTeamDiseaseCenterName(String teamDiseaseCenterName) {
        this.teamDiseaseCenterName = teamDiseaseCenterName;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
