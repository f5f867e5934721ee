/*
 * Response model whose data payload is a list of delivery addresses.
 */
package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.util.ArrayList;

/**
 * @file AddressBean.java
 */

public class AddressBean extends BaseModel<ArrayList<AddressBean.DataBean>> {
   /**
    * An empty subclass, so each list item is exactly a DeliveryAddress.
    */
   public static class DataBean extends DeliveryAddress {

    }

}
