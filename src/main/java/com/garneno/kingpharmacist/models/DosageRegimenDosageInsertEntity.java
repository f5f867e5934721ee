package com.garneno.kingpharmacist.models;

/**
 * Answer of POST health/dosageRegimen/dosage/insert, passed on to the screens in a BusEvent. No
 * caller reads a field of it yet.
 */
public class DosageRegimenDosageInsertEntity {
}
