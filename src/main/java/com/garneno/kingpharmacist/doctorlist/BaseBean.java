/*
 * Mutable holder for one entry of the doctor or pharmacist list, with one private field and a
 * getter/setter pair per value. ChatDoctorChooseModel.DataBean inherits all of it, and the doctor
 * model impl reads it by list position to fill the adapter rows. Every value is a String except
 * dcFlag, and nothing is parsed or checked here.
 */
package com.garneno.kingpharmacist.doctorlist;

public class BaseBean {

    private String dcName;
    private String dcType;
    /**
     * Kept as text. The two-argument answerTimes concatenates it with "", so a null value comes
     * back as the string "null" instead of null.
     */
    private String answerTime;
    private String appraisal;
    private String crNum;
    private String dcImg;
    /**
     * Name used as it stands; no shown code reads this value.
     */
    private String tub_dcImg;
    private String remarks;
    /**
     * Several labels in one string. The model impls split it on the full-width comma '，', so "A，B"
     * becomes ["A", "B"]. A null value here makes that split throw.
     */
    private String dcLabel;
    private String dcId;
    /**
     * Stays 0 if never set. The same name is the dcFlag query parameter that ChatHttpApi sends.
     */
    private int dcFlag;

    public String getDcName() {
        return dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public String getDcType() {
        return dcType;
    }

    public void setDcType(String dcType) {
        this.dcType = dcType;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getAppraisal() {
        return appraisal;
    }

    public void setAppraisal(String appraisal) {
        this.appraisal = appraisal;
    }

    public String getCrNum() {
        return crNum;
    }

    public void setCrNum(String crNum) {
        this.crNum = crNum;
    }

    public String getDcImg() {
        return dcImg;
    }

    public void setDcImg(String dcImg) {
        this.dcImg = dcImg;
    }

    public String getTub_dcImg() {
        return tub_dcImg;
    }

    public void setTub_dcImg(String tub_dcImg) {
        this.tub_dcImg = tub_dcImg;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDcLabel() {
        return dcLabel;
    }

    public void setDcLabel(String dcLabel) {
        this.dcLabel = dcLabel;
    }

    public String getDcId() {
        return dcId;
    }

    public void setDcId(String dcId) {
        this.dcId = dcId;
    }

    public int getDcFlag() {
        return dcFlag;
    }

    public void setDcFlag(int dcFlag) {
        this.dcFlag = dcFlag;
    }
}
