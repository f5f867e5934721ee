/*
 * Response model whose data is a list of pharmacist DataBean entries; DataBean only adds
 * Serializable to BaseBean.
 */
package com.garneno.kingpharmacist.doctorlist;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

class ChatPharmacistChooseModel extends BaseModel<ArrayList<ChatPharmacistChooseModel.DataBean>> {


    public static class DataBean extends BaseBean implements Serializable{
    }
}
