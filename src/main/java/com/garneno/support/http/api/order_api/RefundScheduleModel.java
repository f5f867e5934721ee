package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The progress of a refund.
 */
public class RefundScheduleModel extends BaseModel<RefundScheduleModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
