package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * One page of the patient's examination reports.
 */
public class ReportEntity {
    public PageInfo pageInfo;
    public List<PageDataBean> pageData;

    /**
     * A report: the examination, where it was done and when (ms), its pictures.
     */
    public static class PageDataBean {
        private String examinationName;
        private String organizationName;
        private long examinationTime;
        private List<String> thumbnailImageList;

        public String getExaminationName() {
            return examinationName;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public long getExaminationTime() {
            return examinationTime;
        }

        /** Small pictures of the report (null or empty: none). */
        public List<String> getThumbnailImageList() {
            return thumbnailImageList;
        }
    }
}
