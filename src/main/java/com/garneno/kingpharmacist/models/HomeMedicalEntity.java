package com.garneno.kingpharmacist.models;

/**
 * Answer of medical/home/queryNear: the medical institutions near the user's area.
 */
public class HomeMedicalEntity {
}
