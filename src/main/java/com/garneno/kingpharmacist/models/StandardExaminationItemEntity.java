package com.garneno.kingpharmacist.models;

/**
 * A standard examination item the patient can add to the health trace. No caller reads a field of
 * it yet.
 */
public class StandardExaminationItemEntity {
}
