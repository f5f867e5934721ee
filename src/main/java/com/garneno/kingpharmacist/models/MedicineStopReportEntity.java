/*
 * Serializable record of one stopped medicine: a creation time as text, ids, a change flag,
 * replacement plans, a stop date as a Long and a reason, all exposed through getters and setters
 * and printed in full by toString.
 */
package com.garneno.kingpharmacist.models;

import java.io.Serializable;
import java.util.List;

public class MedicineStopReportEntity implements Serializable {
    String createTime;
    /**
     * Every numeric field is a wrapper, so any of them can be null. Unboxing a missing id,
     * isChange, medicineId or stopDate into a primitive throws NullPointerException.
     */
    Integer id;
    Integer isChange;
    Integer medicineId;
    List<ReplacePlanEntity> replacePlanList;
    /**
     * Stored as a Long while createTime is a String, so the two times use different
     * representations and must be handled separately when compared.
     */
    Long stopDate;
    String stopReason;

    @Override
    public String toString() {
        // Prints all seven fields, and replacePlanList appears through its elements' own toString.
        return "MedicineStopReportEntity{" +
                "createTime='" + createTime + '\'' +
                ", id=" + id +
                ", isChange=" + isChange +
                ", medicineId=" + medicineId +
                ", replacePlanList=" + replacePlanList +
                ", stopDate=" + stopDate +
                ", stopReason='" + stopReason + '\'' +
                '}';
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsChange() {
        return isChange;
    }

    public void setIsChange(Integer isChange) {
        this.isChange = isChange;
    }

    public Integer getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(Integer medicineId) {
        this.medicineId = medicineId;
    }

    public List<ReplacePlanEntity> getReplacePlanList() {
        return replacePlanList;
    }

    public void setReplacePlanList(List<ReplacePlanEntity> replacePlanList) {
        this.replacePlanList = replacePlanList;
    }

    public Long getStopDate() {
        return stopDate;
    }

    public void setStopDate(Long stopDate) {
        this.stopDate = stopDate;
    }

    public String getStopReason() {
        return stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }
}
