package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * One page of the prescriptions the patient uploaded.
 */
public class PresciptListEntity {
    private PageInfoBean pageInfo;
    private List<PageDataBean> pageData;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    /**
     * The paging of the page.
     */
    public static class PageInfoBean {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * An uploaded prescription: its type (1 or 2), the diagnoses, the doctor, when it was written
     * and how many medicines it holds.
     */
    public static class PageDataBean {
        private int id;
        private int prescriptionType;
        private List<String> diseaseNameList;
        private String physicianName;
        private String writePrescriptionTime;
        private int medicineCount;

        public int getId() {
            return id;
        }

        public int getPrescriptionType() {
            return prescriptionType;
        }

        public List<String> getDiseaseNameList() {
            return diseaseNameList;
        }

        public String getPhysicianName() {
            return physicianName;
        }

        public String getWritePrescriptionTime() {
            return writePrescriptionTime;
        }

        public int getMedicineCount() {
            return medicineCount;
        }
    }
}
