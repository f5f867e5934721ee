package com.garneno.kingpharmacist.models;

/**
 * Answer of 配药评估 — GET health/medicine/stop/report/detail. No caller reads a field of it yet.
 */
public class WithdrawalReportDetailEntity {
}
