/*
 * Response model for the address list: its BaseModel data is a list of DataBean, each a plain
 * DeliveryAddress.
 */
package com.garneno.addressmodule;

import com.garneno.constantresmodule.constants.BaseModel;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.ArrayList;

public class AddressBean extends BaseModel<ArrayList<AddressBean.DataBean>> {

    public static class DataBean extends DeliveryAddress{

    }
}
