/*
 * Request body that adds medications for a patient, holding per-drug entries and a disease list;
 * each drug entry carries form state that clearData resets.
 */
package com.garneno.kingpharmacist.models;

import com.teldanix.shopmodule.model.MedicalModel;

import java.util.List;

public class AddMedicationEntity {
    public String patientId ;
    public List<MedicationDrugBean> medicineUsageList ;
    public List<DiseaseListRequest> diseaseList ;

    /**
     * One drug row: the medicine and its usage dose start as empty objects so callers can fill
     * them without null checks, with two tip flags and a completion status starting at false,
     * false and 0.
     */
    public static class MedicationDrugBean {
        public MedicalModel medicineReq = new MedicalModel();
        public UsageDoseEntity usageDoseReq = new UsageDoseEntity();
        public boolean isShowTipsForUsage = false;
        public boolean isShowTipsForName = false;
        public int completeStatus = 0;

        /**
         * Swaps in new medicine and dose objects instead of emptying the old ones, so any other
         * holder of the old objects keeps its data.
         */
        public void clearData(){
            this.medicineReq = new MedicalModel();
            this.usageDoseReq = new UsageDoseEntity();
            this.isShowTipsForName = false;
            this.isShowTipsForUsage = false;
            this.completeStatus = 0;
        }
    }
}
