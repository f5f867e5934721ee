/*
 * Implements Serializable, so an instance can travel in an Intent or Bundle between screens. There
 * are no setters and no constructor arguments, so the private fields can only be filled
 * reflectively, for example by a JSON parser.
 */
package com.jk.libbase.model;

import java.io.Serializable;

/**
 * What an H5 doctor page hands to the second-opinion order screen: the doctor, the service and
 * its price.
 */
public class H5ToCommitOrder implements Serializable {
    /**
     * Boxed Long, so it is null when never set; unboxing it into a long would throw.
     */
    private Long partnerId;
    private String consultationServiceId;
    private String avatar;
    private String fullName;
    private String titleName;
    private String deptName;
    private String orgName;
    /**
     * The price stays as the received text; no arithmetic is done on it here.
     */
    private String servicePrice;
    private int consultationType;
    private String serverDesc;
    /**
     * Public and without a getter, unlike the other fields, so callers read and write it directly.
     */
    public String triagePartnerId;

    public Long getPartnerId() {
        return partnerId;
    }

    public String getConsultationServiceId() {
        return consultationServiceId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFullName() {
        return fullName;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public int getConsultationType() {
        return consultationType;
    }

    public String getServerDesc() {
        return serverDesc;
    }
}
