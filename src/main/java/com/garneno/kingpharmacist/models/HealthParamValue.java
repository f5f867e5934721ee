package com.garneno.kingpharmacist.models;

/**
 * One measured value of a health record being added (AddHealthOptionEntity.paramValue). No caller
 * fills a field of it yet.
 */
public class HealthParamValue {
}
