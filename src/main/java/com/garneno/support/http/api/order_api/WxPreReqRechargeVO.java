package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Reply of a WeChat payment order.
 */
public class WxPreReqRechargeVO extends BaseModel<WxPreReqRechargeVO.DataBean> {

    public static class DataBean implements Serializable {
    }
}
