package com.garneno.kingpharmacist.models;

/**
 * Answer of GET basic/sys/standardExaminationItem/param/query. No caller reads a field of it yet.
 */
public class HealthOptionEntity {
}
