/*
 * Wraps a list of pharmacists as its BaseModel payload; each PharmactistBean holds only strings:
 * id, name, type, label, a message with its time, a picture address, a second picture address, a
 * practice certificate number and remarks. MainHomeModules keeps a list of the same bean for a
 * pharmacist module.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 药师实体类
 */

public class PharmacistsData extends BaseModel<List<PharmacistsData.PharmactistBean>> {
    
    /**
     * The bean declares no equals or hashCode, so two beans with the same dcId are different
     * objects in sets and maps.
     */
    public static class PharmactistBean implements Serializable{
        /**
         * 药师id
         * */
        private String dcId;
        
        /**
         * 药师名称
         * */
        private String dcName;
        
        /**
         * 品牌的药师类型
         * 1：线上药师
         * 2：垂询中心
         * 3：履约中心*/
        private String dcType;

        //留言时间
        private String answerTime;

        //标签
        private String dcLabel;

        //留言内容
        private String appraisal;

        //药师头像
        private String dcImg;

        //执业证照号
        private String crNum;
        // 药师头像 模糊的
        private String tub_dcImg;

        // 药师备注
        private String remarks;

        /**
         * dcId is text, so two ids compare equal only through equals, not ==.
         */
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

        /**
         * dcType is a String, so the codes in its comment must be compared as text:
         * "1".equals(getDcType()) matches, an int 1 does not, and a null type matches none.
         */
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
