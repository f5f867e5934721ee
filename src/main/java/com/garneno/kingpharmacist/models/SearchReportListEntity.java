package com.garneno.kingpharmacist.models;

/**
 * Answer of 按名称搜索检查项目 — GET basic/sys/standardExaminationItem/examination/searchByExaminationName. No caller reads a field of it yet.
 */
public class SearchReportListEntity {
}
