package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/prescription/ocr. No caller reads a field of it yet.
 */
public class PrescriptionH5Entity {
}
