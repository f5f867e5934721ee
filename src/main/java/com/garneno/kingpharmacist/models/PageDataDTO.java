/*
 * Holds one dosage-regimen entry as a serializable bean: ids and type codes are ints, while times,
 * doses and frequency are strings, plus a list of extra usage notes. Every setter stores its
 * argument unchanged and every getter returns the stored value or reference, so no parsing,
 * validation or copying happens here. A separate Boolean check flag, starting false, sits beside
 * the record data.
 */
package com.garneno.kingpharmacist.models;

import java.io.Serializable;
import java.util.List;

public class PageDataDTO implements Serializable {
    /**
     * createTime : 2021-08-17 09:59:09
     * dosageRegimenId : 1
     * endTime : 2021-09-18
     * extraDose : 0.001
     * extraDoseUnit :
     * id : 3
     * maxEndTime : 2021-09-18
     * medicineId : 1
     * minStartTime : 2021-09-17
     * startTime : 2021-09-18
     * status : 0
     * updateTime : 2021-08-17 09:59:16
     * usageDose : 0.001
     * usageDoseUnit : 粒
     * usageExtraInfo : 嚼服
     * usageExtraInfoList : ["嚼服"]
     * usageFrequency : 1
     * usageFrequencyType : 3
     * usageTimes :
     */
    private Boolean isCheck = false;
    /**
     * Creation and update times are held as text exactly as received, so callers must parse them
     * before comparing.
     */
    private String createTime;
    private int dosageRegimenId;
    private String endTime;
    /**
     * Kept as a String, so a dose such as 0.001 keeps its written digits with no floating-point
     * rounding; any arithmetic needs the caller to parse it first.
     */
    private String extraDose;
    private String extraDoseUnit;
    private int id;
    private String maxEndTime;
    private int medicineId;
    /**
     * minStartTime and maxEndTime sit beside startTime and endTime, but nothing here keeps
     * startTime or endTime inside them.
     */
    private String minStartTime;
    private String startTime;
    /**
     * Primitive int, so an absent value reads as 0.
     */
    private int status;
    private String updateTime;
    private String usageDose;
    private String usageDoseUnit;
    private String usageExtraInfo;
    /**
     * Separate from usageExtraInfo; the class does not keep the two in step.
     */
    private List<String> usageExtraInfoList;
    /**
     * Text value paired with the int code in usageFrequencyType; nothing here checks that they
     * agree.
     */
    private String usageFrequency;
    private int usageFrequencyType;
    private String usageTimes;

    /**
     * Returns the boxed flag, which is false until setCheck runs; after setCheck(null) it is null,
     * and unboxing it to boolean then throws NullPointerException.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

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

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<String> getUsageExtraInfoList() {
        return usageExtraInfoList;
    }

    /**
     * Stores the caller's list without copying, so the caller and this object share it.
     */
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
