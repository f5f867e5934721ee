package com.garneno.utilsmodule.utilModel;

/**
 * A delivery address, in the older modules (support's DeliveryAddress).
 */
public class DeliveryAddress extends com.garneno.support.http.api.address_api.DeliveryAddress {
}
