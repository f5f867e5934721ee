package com.garneno.kingpharmacist.models;

/**
 * A second-opinion order to create: the consultation service, the doctor and the triage doctor.
 */
public class SecondTreatmentOrderCreateReq {
    private String consultationServiceId;
    private String partnerId;
    private String triagePartnerId;

    public void setConsultationServiceId(String consultationServiceId) {
        this.consultationServiceId = consultationServiceId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setTriagePartnerId(String triagePartnerId) {
        this.triagePartnerId = triagePartnerId;
    }
}
