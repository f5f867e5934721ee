package com.garneno.kingpharmacist.models;

/**
 * Answer of GET health/diseaseCenter/home/list. No caller reads a field of it yet.
 */
public class DiseaseCenterEntity {
}
