package com.garneno.kingpharmacist.models;

/**
 * One consultation order of the user's list: the order (and its mall order code), the doctor, the
 * patient and the disease described, whether it is paid, the channel it came from and its IM
 * session.
 */
public class InquiryOrder {
    public String orderId;
    public String odyOrderCode;
    public String doctorId;
    public String supplierId;
    public String doctorAvatar;
    public String doctorName;
    public String doctorTitle;
    public String patientName;
    public String diseaseDescription;
    public int payStatus;
    public String sysChannel;
    public String imId;
}
