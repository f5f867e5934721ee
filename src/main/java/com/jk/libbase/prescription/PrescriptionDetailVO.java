/*
 * Holds the details of one prescription: department, diagnosis, hospital, partner, patient and
 * order data, plus the certification statuses and image references returned with it. The getters
 * and setters pass values through with no checks. Gson can fill the fields by reflection. The
 * @SerializedName keys match the field names, so they pin each JSON key to its current name even
 * if the Java field is renamed later.
 */
package com.jk.libbase.prescription;

import com.google.gson.annotations.SerializedName;

public class PrescriptionDetailVO {

    /**
     * Both times are primitive longs, so a JSON object without these keys leaves them at 0, and 0
     * cannot be told apart from a missing value.
     */
    private long approveTime;
    private long createTime;
    /**
     * The customer user and order ids are long while id, partnerId and patientId are int. A JSON
     * number beyond the int range, such as 3000000000, makes Gson throw when it reads an int
     * field, but it fits a long field.
     */
    private long customerUserId;
    private int deleteStatus;
    private String deptCode;
    private String deptName;
    private String diagnosis;
    private int id;
    private String onlineHospitalCode;
    private String onlineHospitalName;
    private long orderId;
    private int partnerId;
    private String partnerName;
    /**
     * Gender is a numeric code, but age is a String, so it keeps whatever text the server sends
     * instead of a number.
     */
    private int patientGender;
    private String patientAge;
    private int patientId;
    private String patientName;
    private String patientOnlineHospitalCode;
    private String prescriptionCode;
    /**
     * This is the only boxed Integer field, so it is null when the key is absent. Callers that
     * unbox it to int must check for null first or they get a NullPointerException.
     */
    private Integer prescriptionStatus;

    /**
     * Every int status below defaults to 0 when absent, so a real status 0 looks the same as a
     * missing one.
     */
    @SerializedName("faceCertStatus")
    private int faceCertStatus;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("idNumber")
    private String idNumber;
    @SerializedName("titleCertStatus")
    private int titleCertStatus;
    @SerializedName("practiceCertStatus")
    private int practiceCertStatus;
    @SerializedName("cardCertStatus")
    private int cardCertStatus;
    @SerializedName("certFinalStatus")
    private int certFinalStatus;
    @SerializedName("certFinalReason")
    private String certFinalReason;// 失败原因
    @SerializedName("qualificationCertStatus")
    private int qualificationCertStatus;

    /**
     * The image fields hold strings exactly as received; nothing here checks their form.
     */
    @SerializedName("practiceFrontImg")
    private String practiceFrontImg;// 执业照正面照
    @SerializedName("practiceBackImg")
    private String practiceBackImg;// 执业照背面照
    @SerializedName("qualificationFrontImg")
    private String qualificationFrontImg;// 资质照正面照
    @SerializedName("qualificationBackImg")
    private String qualificationBackImg;// 资质照背面照
    @SerializedName("titleFrontImg")
    private String titleFrontImg;// 职称照正面照

    public long getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(long approveTime) {
        this.approveTime = approveTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(long customerUserId) {
        this.customerUserId = customerUserId;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOnlineHospitalCode() {
        return onlineHospitalCode;
    }

    public void setOnlineHospitalCode(String onlineHospitalCode) {
        this.onlineHospitalCode = onlineHospitalCode;
    }

    public String getOnlineHospitalName() {
        return onlineHospitalName;
    }

    public void setOnlineHospitalName(String onlineHospitalName) {
        this.onlineHospitalName = onlineHospitalName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientOnlineHospitalCode() {
        return patientOnlineHospitalCode;
    }

    public void setPatientOnlineHospitalCode(String patientOnlineHospitalCode) {
        this.patientOnlineHospitalCode = patientOnlineHospitalCode;
    }

    public String getPrescriptionCode() {
        return prescriptionCode;
    }

    public void setPrescriptionCode(String prescriptionCode) {
        this.prescriptionCode = prescriptionCode;
    }

    /**
     * Can return null, unlike the primitive getters, which return 0 by default.
     */
    public Integer getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public void setPrescriptionStatus(Integer prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    public int getFaceCertStatus() {
        return faceCertStatus;
    }

    public void setFaceCertStatus(int faceCertStatus) {
        this.faceCertStatus = faceCertStatus;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getPracticeCertStatus() {
        return practiceCertStatus;
    }

    public void setPracticeCertStatus(int practiceCertStatus) {
        this.practiceCertStatus = practiceCertStatus;
    }

    public int getQualificationCertStatus() {
        return qualificationCertStatus;
    }

    public void setQualificationCertStatus(int qualificationCertStatus) {
        this.qualificationCertStatus = qualificationCertStatus;
    }

    public int getTitleCertStatus() {
        return titleCertStatus;
    }

    public void setTitleCertStatus(int titleCertStatus) {
        this.titleCertStatus = titleCertStatus;
    }

    public String getPracticeBackImg() {
        return practiceBackImg;
    }

    public void setPracticeBackImg(String practiceBackImg) {
        this.practiceBackImg = practiceBackImg;
    }

    public String getQualificationFrontImg() {
        return qualificationFrontImg;
    }

    public void setQualificationFrontImg(String qualificationFrontImg) {
        this.qualificationFrontImg = qualificationFrontImg;
    }

    public String getQualificationBackImg() {
        return qualificationBackImg;
    }

    public void setQualificationBackImg(String qualificationBackImg) {
        this.qualificationBackImg = qualificationBackImg;
    }

    public String getTitleFrontImg() {
        return titleFrontImg;
    }

    public void setTitleFrontImg(String titleFrontImg) {
        this.titleFrontImg = titleFrontImg;
    }
}
