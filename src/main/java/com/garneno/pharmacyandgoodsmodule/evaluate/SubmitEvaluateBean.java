package com.garneno.pharmacyandgoodsmodule.evaluate;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Reply of the evaluate form of an order (common/app/v1/getEvaluate).
 */
public class SubmitEvaluateBean extends BaseModel<SubmitEvaluateBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
