/*
 * Serializable record of one medicine's dosing entry within a regimen. It holds ids, a status,
 * start and end times with minimum and maximum bounds, a dose and an extra dose with their units,
 * a frequency and its type, usage times, and extra info both as a single string and as a list. It
 * only stores and returns values; no method validates, parses or derives one field from another.
 */
package com.garneno.kingpharmacist.models;

import java.io.Serializable;
import java.util.List;

public class MedicineUsageDoseSelectLimitDateRes implements Serializable {
    private String createTime;
    /**
     * Primitive ints default to 0 when unset, so a 0 here cannot be told apart from a missing
     * value. The same holds for id, medicineId, status and usageFrequencyType.
     */
    private int dosageRegimenId;
    /**
     * All times are Strings, so nothing here orders them. Comparing startTime with minStartTime,
     * or endTime with maxEndTime, requires the caller to parse them in whatever format they
     * arrive.
     */
    private String endTime;
    private String extraDose;
    private String extraDoseUnit;
    private int id;
    /**
     * Held alongside startTime and endTime, but the setters never clamp to these bounds, so
     * setStartTime accepts a value earlier than minStartTime.
     */
    private String maxEndTime;
    private int medicineId;
    private String minStartTime;
    private String startTime;
    private int status;
    private String updateTime;
    private String usageDose;
    private String usageDoseUnit;
    /**
     * usageExtraInfo and usageExtraInfoList are set independently. Changing one leaves the other
     * as it was, so the two can disagree.
     */
    private String usageExtraInfo;
    private List<String> usageExtraInfoList;
    private String usageFrequency;
    /**
     * An int code kept apart from the usageFrequency text; neither setter updates the other.
     */
    private int usageFrequencyType;
    private String usageTimes;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDosageRegimenId() {
        return dosageRegimenId;
    }

    public void setDosageRegimenId(int dosageRegimenId) {
        this.dosageRegimenId = dosageRegimenId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExtraDose() {
        return extraDose;
    }

    public void setExtraDose(String extraDose) {
        this.extraDose = extraDose;
    }

    public String getExtraDoseUnit() {
        return extraDoseUnit;
    }

    public void setExtraDoseUnit(String extraDoseUnit) {
        this.extraDoseUnit = extraDoseUnit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaxEndTime() {
        return maxEndTime;
    }

    public void setMaxEndTime(String maxEndTime) {
        this.maxEndTime = maxEndTime;
    }

    public int getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(int medicineId) {
        this.medicineId = medicineId;
    }

    public String getMinStartTime() {
        return minStartTime;
    }

    public void setMinStartTime(String minStartTime) {
        this.minStartTime = minStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUsageDose() {
        return usageDose;
    }

    public void setUsageDose(String usageDose) {
        this.usageDose = usageDose;
    }

    public String getUsageDoseUnit() {
        return usageDoseUnit;
    }

    public void setUsageDoseUnit(String usageDoseUnit) {
        this.usageDoseUnit = usageDoseUnit;
    }

    public String getUsageExtraInfo() {
        return usageExtraInfo;
    }

    public void setUsageExtraInfo(String usageExtraInfo) {
        this.usageExtraInfo = usageExtraInfo;
    }

    public List<String> getUsageExtraInfoList() {
        return usageExtraInfoList;
    }

    public void setUsageExtraInfoList(List<String> usageExtraInfoList) {
        this.usageExtraInfoList = usageExtraInfoList;
    }

    public String getUsageFrequency() {
        return usageFrequency;
    }

    public void setUsageFrequency(String usageFrequency) {
        this.usageFrequency = usageFrequency;
    }

    public int getUsageFrequencyType() {
        return usageFrequencyType;
    }

    public void setUsageFrequencyType(int usageFrequencyType) {
        this.usageFrequencyType = usageFrequencyType;
    }

    public String getUsageTimes() {
        return usageTimes;
    }

    public void setUsageTimes(String usageTimes) {
        this.usageTimes = usageTimes;
    }
}
