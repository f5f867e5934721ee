/*
 * Serializable request holding a dosage regimen id and the list of medicines reported as stopped,
 * with getters, setters and a toString.
 */
package com.garneno.kingpharmacist.models;

import java.io.Serializable;
import java.util.List;

public class MedicineStopReportAddReqEntity implements Serializable {
    Integer dosageRegimenId;
    /**
     * A nullable wrapper id and a list that may be null, because nothing here initializes either
     * one.
     */
    List<StopReportMedicineEntity> stopReportMedicineReqList;

    @Override
    public String toString() {
        // Prints the list through each element's own toString, so what appears for each medicine
        // depends on StopReportMedicineEntity.
        return "MedicineStopReportAddReqEntity{" +
                "dosageRegimenId=" + dosageRegimenId +
                ", stopReportMedicineReqList=" + stopReportMedicineReqList +
                '}';
    }

    public Integer getDosageRegimenId() {
        return dosageRegimenId;
    }

    public void setDosageRegimenId(Integer dosageRegimenId) {
        this.dosageRegimenId = dosageRegimenId;
    }

    public List<StopReportMedicineEntity> getStopReportMedicineReqList() {
        return stopReportMedicineReqList;
    }

    public void setStopReportMedicineReqList(List<StopReportMedicineEntity> stopReportMedicineReqList) {
        this.stopReportMedicineReqList = stopReportMedicineReqList;
    }
}
