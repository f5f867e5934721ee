package com.garneno.kingpharmacist.models;

import java.io.Serializable;
import java.util.List;

/**
 * The stop reports of one medicine of a regimen.
 */
public class SingleDosageReportEntity implements Serializable {
    private List<MedicineStopReportEntity> medicineStopReports;

    public List<MedicineStopReportEntity> getMedicineStopReports() {
        return medicineStopReports;
    }
}
