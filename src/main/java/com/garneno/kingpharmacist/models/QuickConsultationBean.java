package com.garneno.kingpharmacist.models;

/**
 * Answer of POST community/qConsultation/queryLastUnreadMsg. No caller reads a field of it yet.
 */
public class QuickConsultationBean {
}
