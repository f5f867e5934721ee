package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The areas of the area-selection file (provinces, their cities and districts).
 */
public class AddrSelectFileBean extends BaseModel<ArrayList<AddrSelectFileBean.DataBean>> {

    public static class DataBean implements Serializable {
    }
}
