package com.garneno.kingpharmacist.models;

/**
 * Answer of GET mall/order/customerOrder/secondTreatment/patientInfo. No caller reads a field of it yet.
 */
public class SecondTreatmentOrderPatientInfoRes {
}
