/*
 * Typed doctor-list response. Its DataBean adds nothing to BaseBean's fields except the
 * Serializable marker.
 */
package com.garneno.kingpharmacist.doctorlist;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

class ChatDoctorChooseModel extends BaseModel<ArrayList<ChatDoctorChooseModel.DataBean>> {

    public static class DataBean extends BaseBean implements Serializable{
    }
}
