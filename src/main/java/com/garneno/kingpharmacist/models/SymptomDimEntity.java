package com.garneno.kingpharmacist.models;

/**
 * Answer of GET basic/sys/standardSymptom/search. No caller reads a field of it yet.
 */
public class SymptomDimEntity {
}
