package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * One medicine of a stop-medication report (MedicineStopReportAddReqEntity's list). No caller
 * reads a field of it yet.
 */
public class StopReportMedicineEntity implements Serializable {
}
