package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The user's order evaluations.
 */
public class EvaluateListModel extends BaseModel<EvaluateListModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
