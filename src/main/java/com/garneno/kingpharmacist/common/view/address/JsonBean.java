package com.garneno.kingpharmacist.common.view.address;

/**
 * A hospital area or a street (BasicApiService getHospitalAddress, getStreetAddress). No caller reads a field of it yet.
 */
public class JsonBean {
}
