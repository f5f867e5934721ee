package com.garneno.support.http.api.demand_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Reply to adding a prescription need.
 */
public class DemandBean extends BaseModel<DemandBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
