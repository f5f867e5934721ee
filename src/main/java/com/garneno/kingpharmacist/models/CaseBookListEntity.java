package com.garneno.kingpharmacist.models;

import com.jk.libbase.model.DiseaseInfo;

import java.util.List;

/**
 * One health record of a patient (GET health/records/list, GET health/records/getById): a visit
 * or a hospital stay with its dates, institution, doctor, diagnoses and attached pictures.
 * type tells the kind (3 = an online consultation, which carries orderId; fromType 1 = entered by
 * the user); isSelect is the list's own selection state in edit mode.
 */
public class CaseBookListEntity {
    public int id;
    public int type;
    public int fromType;
    public String patientId;
    public String orderId;
    public boolean isSelect;

    public long comingTime;
    public long leavingTime;
    public long diagnosisTime;
    public String orgId;
    public String orgName;
    public String deptCode;
    public String deptName;
    public String partnerName;
    public String amount;
    public String chiefComplaint;
    public String symptom;
    public String medicalAdvice;
    public String pathologicalResult;
    public List<DiseaseInfo> primaryDiagnosis;
    public List<DiseaseInfo> comingDiagnosis;
    public List<DiseaseInfo> leavingDiagnosis;
    public boolean isOperation;
    public List<SurgerySelectEntity> operation;

    /** Pictures of the record (each one's photo is its address). */
    public List<PostReportEntity> attachments;
    public List<PostReportEntity> medicals;
    public List<PostReportEntity> prescriptions;
    public List<PostReportEntity> reportAttachments;
}
