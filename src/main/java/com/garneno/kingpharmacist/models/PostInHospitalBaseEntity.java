/*
 * Carries one visit record for a patient: times as longs, organization and department codes,
 * diagnosis lists, surgery selections, cost and payment type. isFull checks that required fields
 * are present, choosing which set to check from the type passed in, and transformData builds a
 * fresh instance from a CaseBookListEntity. Most fields sit behind plain getters and setters that
 * store values unchanged, while orgName, amount and id are public fields set directly.
 */
package com.garneno.kingpharmacist.models;

import com.teldanix.lib.utils.NotNull;
import com.jk.libbase.model.DiseaseInfo;

import java.util.List;

public class PostInHospitalBaseEntity {

    private String deptCode;
    private String orgId;
    public String orgName;
    /**
     * Times are primitive longs, so an unset time holds 0 rather than null.
     */
    private long comingTime;
    private long leavingTime;
    private long diagnosisTime;
    private String partnerName;
    private String symptom;
    private String chiefComplaint;
    private String pathologicalResult;
    /**
     * Checked by isFull on its non-2 path; comingDiagnosis and leavingDiagnosis are checked on the
     * type 2 path.
     */
    private List<DiseaseInfo> primaryDiagnosis;
    private boolean isOperation;
    /**
     * Not read by isFull, which uses its own type argument instead.
     */
    private int type; // 非住院界面
    public String amount;
    private int payType;

    private String patientId;

    public int id;

    private List<DiseaseInfo> comingDiagnosis;

    private List<DiseaseInfo> leavingDiagnosis;

    /**
     * Filled by transformData only when the source record's isOperation is true.
     */
    private List<SurgerySelectEntity> operations;

    /**
     * amount : string
     * chiefComplaint : string
     * comingTime : string
     * deptCode : 医院科室ID
     * diagnosisTime : 2019-01-01 00:00:00
     * id : 0
     * isOperation : true
     * leavingTime : 2019-01-01 00:00:00
     * orgId : 医院ID
     * partnerName : 使用药品
     * pathologicalResult : 病理结果
     * patientId : string
     * payType : 0
     * symptom : string
     * type : 0 // 就诊类型（0住院 1门诊）
     */

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public long getComingTime() {
        return comingTime;
    }

    public void setComingTime(long comingTime) {
        this.comingTime = comingTime;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public long getDiagnosisTime() {
        return diagnosisTime;
    }

    public void setDiagnosisTime(long diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public boolean isIsOperation() {
        return isOperation;
    }

    public void setIsOperation(boolean isOperation) {
        this.isOperation = isOperation;
    }

    public long getLeavingTime() {
        return leavingTime;
    }

    public void setLeavingTime(long leavingTime) {
        this.leavingTime = leavingTime;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPathologicalResult() {
        return pathologicalResult;
    }

    public void setPathologicalResult(String pathologicalResult) {
        this.pathologicalResult = pathologicalResult;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DiseaseInfo> getComingDiagnosis() {
        return comingDiagnosis;
    }

    public void setComingDiagnosis(List<DiseaseInfo> comingDiagnosis) {
        this.comingDiagnosis = comingDiagnosis;
    }

    public List<DiseaseInfo> getLeavingDiagnosis() {
        return leavingDiagnosis;
    }

    public void setLeavingDiagnosis(List<DiseaseInfo> leavingDiagnosis) {
        this.leavingDiagnosis = leavingDiagnosis;
    }

    public List<SurgerySelectEntity> getOperations() {
        return operations;
    }

    public void setOperations(List<SurgerySelectEntity> operations) {
        this.operations = operations;
    }

    public List<DiseaseInfo> getPrimaryDiagnosis() {
        return primaryDiagnosis;
    }

    public void setPrimaryDiagnosis(List<DiseaseInfo> primaryDiagnosis) {
        this.primaryDiagnosis = primaryDiagnosis;
    }

    /**
     * Returns false as soon as a required field fails NotNull.isNotNull, otherwise true. The
     * argument, not the field of the same name, picks the set: type 2 needs comingTime,
     * leavingTime, comingDiagnosis, leavingDiagnosis and orgName, while any other value, such as 0
     * or 1, needs diagnosisTime, orgName and primaryDiagnosis. For example, isFull(2) with orgName
     * null returns false even if every diagnosis is present.
     */
    public boolean isFull(int type) {
        // Never changed below, so reaching the end means every check passed.
        boolean flag = true;
        if (type == 2) {
            // The long times are boxed before NotNull.isNotNull sees them, so whether 0 counts as
            // present depends on that helper.
            if (!NotNull.isNotNull(comingTime) || !NotNull.isNotNull(leavingTime)
                    || !NotNull.isNotNull(comingDiagnosis) || !NotNull.isNotNull(leavingDiagnosis)
                    || !NotNull.isNotNull(orgName)) {
                return false;
            }

        } else {
            if (!NotNull.isNotNull(diagnosisTime) || !NotNull.isNotNull(orgName) || !NotNull.isNotNull(primaryDiagnosis))
                return false;
        }
        return flag;
    }

    /**
     * Reads nothing from this instance; it builds and returns a new entity from data, copying list
     * references without duplicating the lists. Fields not set here, including patientId, type and
     * isOperation, keep their defaults of null, 0 and false on the result.
     */
    public PostInHospitalBaseEntity transformData(CaseBookListEntity data) {
        PostInHospitalBaseEntity entity = new PostInHospitalBaseEntity();
        entity.setComingTime(data.comingTime);
        entity.setLeavingTime(data.leavingTime);
        entity.setLeavingTime(data.leavingTime);
        entity.setDiagnosisTime(data.diagnosisTime);
        entity.setOrgId(data.orgId);
        entity.orgName = data.orgName;
        entity.setPrimaryDiagnosis(data.primaryDiagnosis);
        entity.setDeptCode(data.deptCode);
        entity.setPartnerName(data.partnerName);
        entity.setComingDiagnosis(data.comingDiagnosis);
        entity.setAmount(data.amount);
        entity.setPayType(data.type);
        entity.setChiefComplaint(data.chiefComplaint);
        entity.setSymptom(data.symptom);
        entity.id = data.id;
        entity.setLeavingDiagnosis(data.leavingDiagnosis);
        // When this condition is false, operations stay null on the result even if data carries
        // them.
        if (data.isOperation) {
            entity.setOperations(data.operation);
        }
        entity.setPathologicalResult(data.pathologicalResult);
        return entity;

    }
}
