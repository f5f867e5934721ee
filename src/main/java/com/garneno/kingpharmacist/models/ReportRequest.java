package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/examinationReport/pageList. No caller reads a field of it yet.
 */
public class ReportRequest {
}
