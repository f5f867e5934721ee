package com.jk.libbase.model;

/**
 * The signed-in doctor's certification: the final result and the ID card and face checks (each -1 or 1 lets the doctor
 * go on).
 */
public class CertifyInfoModel {
    private int certFinalStatus;
    private int cardCertStatus;
    private int faceCertStatus;

    public int getCertFinalStatus() {
        return certFinalStatus;
    }

    public int getCardCertStatus() {
        return cardCertStatus;
    }

    public int getFaceCertStatus() {
        return faceCertStatus;
    }
}
