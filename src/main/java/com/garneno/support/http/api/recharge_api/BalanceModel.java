/*
 * Wraps the balance answer as BaseModel's payload. The total is a string, so a caller parses it
 * before any arithmetic.
 */
package com.garneno.support.http.api.recharge_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The user's balance.
 */
public class BalanceModel extends BaseModel<BalanceModel.DataBean> {

    public static class DataBean implements Serializable {
        private String totalAmount;

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
