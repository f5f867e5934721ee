/*
 * Response model whose data payload is a list of B2C delivery addresses.
 */
package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.util.ArrayList;

/**
 * @file AddressB2CBean.java
 */

public class AddressB2CBean extends BaseModel<ArrayList<AddressB2CBean.DataBean>>{
    /**
     * An empty subclass, so each list item is exactly a DeliveryAddressB2C.
     */
    public static class DataBean extends DeliveryAddressB2C {

    }
}
