package com.teldanix.shopmodule.http.server;

/**
 * Body of MainApiService.searchPrescription, which no compiled screen calls.
 */
public class ElectronicPrescriptionReq {
}
