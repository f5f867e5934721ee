package com.garneno.kingpharmacist.models;

/**
 * Answer of the medicine manager's "stopped" request (health/dosageRegimen/medicine/queryStopped):
 * one page of stopped medicines with its pageInfo.
 */
public class PharmacyOnlineTotalEntity extends PageInfoX<PharmacyOnlineEntity> {
}
