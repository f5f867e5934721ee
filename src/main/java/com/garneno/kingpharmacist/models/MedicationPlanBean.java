/*
 * One disease's medication plan: its code and name, a medicine count, an update time, and the list
 * of medicines with their product fields.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;

public class MedicationPlanBean {

    public String diseaseCode;
    public String diseaseName;
    /**
     * Stored separately from medicineRespList and not derived from that list's size.
     */
    public int medicineCount;
    public long updateTime;
    public List<MedicineRespList> medicineRespList;

    public static class MedicineRespList {

        public String brandName;
        public String frontPic;
        public String genericName;
        public String packaging;
        public String skuId;
        public String specification;
    }
}
