package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * A side effect noted in a treatment evaluation: which one, how strong (level out of 3), when it
 * was noticed (date, and how the date is given), whether it is synced to the symptom records, and
 * its kind.
 */
public class TreatmentSideEffectEntity implements Serializable {
    private String sideEffectId;
    private String sideEffect;
    private int sideEffectLevel;
    private Long realizeDate;
    private Integer realizeDateType;
    private Integer symptomSync;
    private Integer sideEffectType;

    public String getSideEffectId() {
        return sideEffectId;
    }

    public void setSideEffectId(String sideEffectId) {
        this.sideEffectId = sideEffectId;
    }

    public String getSideEffect() {
        return sideEffect;
    }

    public void setSideEffect(String sideEffect) {
        this.sideEffect = sideEffect;
    }

    public int getSideEffectLevel() {
        return sideEffectLevel;
    }

    public void setSideEffectLevel(int sideEffectLevel) {
        this.sideEffectLevel = sideEffectLevel;
    }

    public Long getRealizeDate() {
        return realizeDate;
    }

    public void setRealizeDate(Long realizeDate) {
        this.realizeDate = realizeDate;
    }

    public Integer getRealizeDateType() {
        return realizeDateType;
    }

    public void setRealizeDateType(Integer realizeDateType) {
        this.realizeDateType = realizeDateType;
    }

    public Integer getSymptomSync() {
        return symptomSync;
    }

    public void setSymptomSync(Integer symptomSync) {
        this.symptomSync = symptomSync;
    }

    public Integer getSideEffectType() {
        return sideEffectType;
    }

    public void setSideEffectType(Integer sideEffectType) {
        this.sideEffectType = sideEffectType;
    }
}
