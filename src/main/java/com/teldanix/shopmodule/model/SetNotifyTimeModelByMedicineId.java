package com.teldanix.shopmodule.model;

/**
 * Body of a medication-reminder endpoint of HealthApiService, which no compiled screen sends.
 */
public class SetNotifyTimeModelByMedicineId {
}
