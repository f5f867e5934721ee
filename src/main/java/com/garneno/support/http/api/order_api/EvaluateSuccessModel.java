/*
 * Carries the reply to a submitted evaluation as a BaseModel typed with DataBean: the order
 * number, and whether every item of that order is now evaluated.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Reply to submitting an evaluation.
 */
public class EvaluateSuccessModel extends BaseModel<EvaluateSuccessModel.DataBean> {

    public static class DataBean implements Serializable {
        private String orderNumber;
        /**
         * False unless the reply sets it.
         */
        private boolean isAllEvaluated;

        public String getOrderNumber() {
            return orderNumber;
        }

        public boolean isAllEvaluated() {
            return isAllEvaluated;
        }
    }
}
