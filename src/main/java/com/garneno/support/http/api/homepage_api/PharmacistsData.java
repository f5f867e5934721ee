/*
 * Response model whose BaseModel payload is a list of PharmactistBean, one per pharmacist in the
 * group. Each bean is a flat set of String fields with a getter and setter per field. The bean has
 * no logic of its own, so display formatting and any parsing of values such as answerTime or
 * appraisal are left to the code that reads it. Every field, the id included, is typed as String.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 药师小组
 */
public class PharmacistsData extends BaseModel<List<PharmacistsData.PharmactistBean>> {

    /**
     * Serializable, and every field is a String, so a bean can go through Java serialization as a
     * whole. Missing values stay null, because no field has a default.
     */
    public static class PharmactistBean implements Serializable {
        private String dcId;
        private String dcName;
        private String dcType;
        private String answerTime;
        private String dcLabel;
        private String appraisal;
        private String dcImg;
        private String crNum; //执业证号
        private String tub_dcImg;
        private String remarks;

        public String getDcId() {
            return dcId;
        }

        public void setDcId(String dcId) {
            this.dcId = dcId;
        }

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

        public String getDcLabel() {
            return dcLabel;
        }

        public void setDcLabel(String dcLabel) {
            this.dcLabel = dcLabel;
        }

        public String getAppraisal() {
            return appraisal;
        }

        public void setAppraisal(String appraisal) {
            this.appraisal = appraisal;
        }

        public String getDcImg() {
            return dcImg;
        }

        public void setDcImg(String dcImg) {
            this.dcImg = dcImg;
        }

        public String getCrNum() {
            return crNum;
        }

        public void setCrNum(String crNum) {
            this.crNum = crNum;
        }

        /**
         * The only constructor takes no arguments, so a bean starts with every field null and is
         * filled only through its setters.
         */
        public PharmactistBean() {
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
    }

}
