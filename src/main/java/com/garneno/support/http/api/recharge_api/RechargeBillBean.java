package com.garneno.support.http.api.recharge_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The user's balance bill.
 */
public class RechargeBillBean extends BaseModel<RechargeBillBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
