package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * An electronic prescription of the patient's and its drugs (only their count is shown).
 */
public class PrescriptionElectronicEntity {
    public PrescriptionInfo prescriptionInfo;
    public List<Object> drugInfos;

    /**
     * The prescription: its code and status (1/3/5 pending, 6 approved: then paid or not), the
     * diagnoses, the doctor who wrote it and when, when it was approved (ms), its image, the
     * distributor and the mall order made from it.
     */
    public static class PrescriptionInfo {
        public String id;
        public String prescriptionCode;
        public int prescriptionStatus;
        public int isPay;
        public List<String> diagnosisList;
        public String partnerId;
        public String partnerName;
        public long createTime;
        public long approveTime;
        public String imgUrl;
        public String distributorId;
        public String orderId;
    }
}
