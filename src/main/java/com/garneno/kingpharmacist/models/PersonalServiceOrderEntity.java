package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * One page of the user's butler-service orders (管家 订单中心).
 */
public class PersonalServiceOrderEntity {
    public PageInfo pageInfo;
    public List<PageDataBean> pageData;

    /**
     * One service order: the service and its period, the patient, what was paid and when, when it
     * expires, and its refund (refundStatus 4 = refunded, with refundAmount).
     */
    public static class PageDataBean {
        private String teamDiseaseCenterName;
        private Integer servicePeriod;
        private double paidPrice;
        private String patientName;
        private Integer gender;
        private String ageYear;
        private long payTime;
        private long expirationTime;
        private String orderNo;
        public String refundAmount;
        public int refundStatus;

        public String getTeamDiseaseCenterName() {
            return teamDiseaseCenterName;
        }

        public Integer getServicePeriod() {
            return servicePeriod;
        }

        public double getPaidPrice() {
            return paidPrice;
        }

        public String getPatientName() {
            return patientName;
        }

        public Integer getGender() {
            return gender;
        }

        public String getAgeYear() {
            return ageYear;
        }

        public long getPayTime() {
            return payTime;
        }

        public long getExpirationTime() {
            return expirationTime;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
