/*
 * Adds the fields of an online prescription's detail view on top of PrescriptionDetailVO. The
 * private fields have only getters, so they are filled reflectively, for example by a JSON parser.
 * Each nested bean holds one drug line.
 */
package com.jk.libbase.prescription;

import java.util.List;

/**
 * An online prescription with its pharmacists, payment state and drugs.
 */
public class PrescriptionDetailEntity extends PrescriptionDetailVO {

    /**
     * These are three name-image links, one per role as named; each is null unless set.
     */
    private String checkNameUrl;
    private String deployNameUrl;
    private String offerNameUrl;
    /**
     * A raw int flag that defaults to 0, so a missing value reads the same as 0.
     */
    private int isPay;
    private String imgUrl;
    /**
     * Public with no getter, unlike its neighbours.
     */
    public String distributorId;
    /**
     * Null rather than empty when never set; callers iterating it should check for null first.
     */
    private List<PrescriptionOnlineDrugInfoListBean> prescriptionOnlineDrugInfoList;

    public String getCheckNameUrl() {
        return checkNameUrl;
    }

    public String getDeployNameUrl() {
        return deployNameUrl;
    }

    public String getOfferNameUrl() {
        return offerNameUrl;
    }

    public int getIsPay() {
        return isPay;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<PrescriptionOnlineDrugInfoListBean> getPrescriptionOnlineDrugInfoList() {
        return prescriptionOnlineDrugInfoList;
    }

    /**
     * One drug line. Quantity and dose are strings, so they are shown as given rather than
     * computed with.
     */
    public static class PrescriptionOnlineDrugInfoListBean {
        private String drugName;
        private String drugSpecification;
        private String drugNum;
        private String drugRouteName;
        private String medicationFrequencyName;
        private String onceDose;
        private String onceUnit;
        private String remark;

        public String getDrugName() {
            return drugName;
        }

        public String getDrugSpecification() {
            return drugSpecification;
        }

        public String getDrugNum() {
            return drugNum;
        }

        public String getDrugRouteName() {
            return drugRouteName;
        }

        public String getMedicationFrequencyName() {
            return medicationFrequencyName;
        }

        public String getOnceDose() {
            return onceDose;
        }

        public String getOnceUnit() {
            return onceUnit;
        }

        public String getRemark() {
            return remark;
        }
    }
}
