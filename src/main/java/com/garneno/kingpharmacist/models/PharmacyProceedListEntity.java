package com.garneno.kingpharmacist.models;

/**
 * One medicine being taken in the medicine manager's list.
 */
public class PharmacyProceedListEntity {
}
