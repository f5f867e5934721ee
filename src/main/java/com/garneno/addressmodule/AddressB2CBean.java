/*
 * Response model whose data is a list of DataBean rows, each simply a DeliveryAddressB2C under a
 * nested type.
 */
package com.garneno.addressmodule;

import com.garneno.constantresmodule.constants.BaseModel;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.ArrayList;

public class AddressB2CBean extends BaseModel<ArrayList<AddressB2CBean.DataBean>> {
    public static class DataBean extends DeliveryAddressB2C {
    }
}
