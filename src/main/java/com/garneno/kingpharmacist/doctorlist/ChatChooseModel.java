/*
 * Response shape for a list of entries. Each DataBean holds an id, a credential number, a name, an
 * image, a type, a label string, an appraisal and an answer time. It also holds a nested
 * DcCredentialsBean with credential name, agency, number, web URL and image. The list type is
 * given as the generic argument of BaseModel. Both nested classes implement Serializable, and
 * every field they hold is either a String or the serializable DcCredentialsBean, so a DataBean
 * can be serialized whole.
 */
package com.garneno.kingpharmacist.doctorlist;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

class ChatChooseModel extends BaseModel<ArrayList<ChatChooseModel.DataBean>> {

    /**
     * Static nested class, so it can be created without an enclosing ChatChooseModel instance.
     */
    public static class DataBean implements Serializable{

        private String dcId;
        private String crNum;
        private String dcName;
        private String dcImg;
        private String dcType;
        /**
         * Carries its own crNum, separate from the DataBean's crNum. No code here keeps the two
         * equal.
         */
        private DcCredentialsBean dcCredentials;
        /**
         * Many labels in one string, as in BaseBean.
         */
        private String dcLabel;
        private String appraisal;
        private String answerTime;

        /**
         * Package-private, unlike the other accessors, so only code in this package can read the
         * id.
         */
        String getDcId() {
            return dcId;
        }

        public void setDcId(String pDcId) {
            dcId = pDcId;
        }

        public String getCrNum() {
            return crNum;
        }

        public void setCrNum(String pCrNum) {
            crNum = pCrNum;
        }

        public String getDcName() {
            return dcName;
        }

        public void setDcName(String dcName) {
            this.dcName = dcName;
        }

        public String getDcImg() {
            return dcImg;
        }

        public void setDcImg(String dcImg) {
            this.dcImg = dcImg;
        }

        public String getDcType() {
            return dcType;
        }

        public void setDcType(String dcType) {
            this.dcType = dcType;
        }

        public DcCredentialsBean getDcCredentials() {
            return dcCredentials;
        }

        public void setDcCredentials(DcCredentialsBean dcCredentials) {
            this.dcCredentials = dcCredentials;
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

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        /**
         * Static, so a credentials object holds no reference to the DataBean that contains it.
         */
        public static class DcCredentialsBean implements Serializable{

            private String crName;
            private String crAgency;
            private String crNum;
            /**
             * Stored as plain text. Its format is not checked.
             */
            private String crWebUrl;
            private String crImg;

            public String getCrName() {
                return crName;
            }

            public void setCrName(String crName) {
                this.crName = crName;
            }

            public String getCrAgency() {
                return crAgency;
            }

            public void setCrAgency(String crAgency) {
                this.crAgency = crAgency;
            }

            public String getCrNum() {
                return crNum;
            }

            public void setCrNum(String crNum) {
                this.crNum = crNum;
            }

            public String getCrWebUrl() {
                return crWebUrl;
            }

            public void setCrWebUrl(String crWebUrl) {
                this.crWebUrl = crWebUrl;
            }

            public String getCrImg() {
                return crImg;
            }

            public void setCrImg(String crImg) {
                this.crImg = crImg;
            }
        }
    }
}
