package com.garneno.utilsmodule.utilModel;

/**
 * A mail-order delivery address, in the older modules (support's DeliveryAddressB2C).
 */
public class DeliveryAddressB2C extends com.garneno.support.http.api.address_api.DeliveryAddressB2C {
}
