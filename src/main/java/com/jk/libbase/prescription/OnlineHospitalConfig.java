package com.jk.libbase.prescription;

/**
 * An online hospital's settings; its seal image is shown on the prescription.
 */
public class OnlineHospitalConfig {
    public String onlineHospitalImgUrl;
}
