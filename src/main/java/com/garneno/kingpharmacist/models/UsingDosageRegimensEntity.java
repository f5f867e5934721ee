/*
 * Carries one medicine dosage regimen in use: the product names and ids, dose, unit, frequency and
 * count, timestamps and treatment-purpose cards. Fields are package-private and reached through
 * plain getters and setters, and toString prints every field. All numbers are boxed, so a missing
 * value stays null. Dose, frequency and count are kept as strings, so any arithmetic with them
 * needs parsing first.
 */
package com.garneno.kingpharmacist.models;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also serializes treatmentPurposeCardVoList, so its elements
 * must be serializable too, or writing fails with NotSerializableException.
 */
public class UsingDosageRegimensEntity  implements Serializable {

    String brandName; //商品类别名
    Integer doctorSuggest; //0为否，1为是，2为记录弹窗不展示
    Integer dosageRegimenId;
    Integer evaluationCounts;//点赞数
    /**
     * Stored as a Long, yet toString still wraps it in quotes like the string fields.
     */
    Long evaluationTime;
    String genericName; //商品通用名
    Integer medicineId;
    String skuId; //商品ID
    String specification;  //商品规格
    List<TreatmentPurposeCardVoEntity> treatmentPurposeCardVoList;
    String usageDose;//使用剂量
    String usageDoseUnit;//使用剂量单位(片、袋等)
    String usageFrequency;//使用频率
    String usageTimes;//使用次数	频次乘以该值为当前所使用天数
    Long useTime;//使用时间

    /**
     * Builds one line naming each field. Null fields appear as the text null, and the card list
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "UsingDosageRegimensEntity{" +
                "brandName='" + brandName + '\'' +
                ", doctorSuggest=" + doctorSuggest +
                ", dosageRegimenId=" + dosageRegimenId +
                ", evaluationCounts=" + evaluationCounts +
                ", evaluationTime='" + evaluationTime + '\'' +
                ", genericName='" + genericName + '\'' +
                ", medicineId=" + medicineId +
                ", skuId='" + skuId + '\'' +
                ", specification='" + specification + '\'' +
                ", treatmentPurposeCardVoList=" + treatmentPurposeCardVoList +
                ", usageDose='" + usageDose + '\'' +
                ", usageDoseUnit='" + usageDoseUnit + '\'' +
                ", usageFrequency='" + usageFrequency + '\'' +
                ", usageTimes='" + usageTimes + '\'' +
                ", useTime=" + useTime +
                '}';
    }


    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Returns null when the flag was never set, so unboxing it into an int throws
     * NullPointerException. Compare it against 0, 1 or 2 only after a null check.
     */
    public Integer getDoctorSuggest() {
        return doctorSuggest;
    }

    public void setDoctorSuggest(Integer doctorSuggest) {
        this.doctorSuggest = doctorSuggest;
    }

    public Integer getDosageRegimenId() {
        return dosageRegimenId;
    }

    public void setDosageRegimenId(Integer dosageRegimenId) {
        this.dosageRegimenId = dosageRegimenId;
    }

    public Integer getEvaluationCounts() {
        return evaluationCounts;
    }

    public void setEvaluationCounts(Integer evaluationCounts) {
        this.evaluationCounts = evaluationCounts;
    }

    public Long getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(Long evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getGenericName() {
        return genericName;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    /**
     * Integer id, unlike skuId, which is held as text.
     */
    public Integer getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(Integer medicineId) {
        this.medicineId = medicineId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public List<TreatmentPurposeCardVoEntity> getTreatmentPurposeCardVoList() {
        return treatmentPurposeCardVoList;
    }

    public void setTreatmentPurposeCardVoList(List<TreatmentPurposeCardVoEntity> treatmentPurposeCardVoList) {
        this.treatmentPurposeCardVoList = treatmentPurposeCardVoList;
    }

    public String getUsageDose() {
        return usageDose;
    }

    public void setUsageDose(String usageDose) {
        this.usageDose = usageDose;
    }

    public String getUsageDoseUnit() {
        return usageDoseUnit;
    }

    public void setUsageDoseUnit(String usageDoseUnit) {
        this.usageDoseUnit = usageDoseUnit;
    }

    public String getUsageFrequency() {
        return usageFrequency;
    }

    public void setUsageFrequency(String usageFrequency) {
        this.usageFrequency = usageFrequency;
    }

    /**
     * Returns the raw text, so callers must parse it before combining it with the frequency.
     */
    public String getUsageTimes() {
        return usageTimes;
    }

    public void setUsageTimes(String usageTimes) {
        this.usageTimes = usageTimes;
    }

    /**
     * Returns null when the use time was never set.
     */
    public Long getUseTime() {
        return useTime;
    }

    public void setUseTime(Long useTime) {
        this.useTime = useTime;
    }
}
