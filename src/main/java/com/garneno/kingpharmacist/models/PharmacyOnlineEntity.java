package com.garneno.kingpharmacist.models;

/**
 * One stopped medicine in the medicine manager's list.
 */
public class PharmacyOnlineEntity {
}
