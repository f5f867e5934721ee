package com.garneno.utilsmodule.utilModel;

/**
 * A city, in the older modules (support's City).
 */
public class City extends com.garneno.support.http.api.address_api.City {
}
