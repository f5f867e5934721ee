/*
 * Wraps the prize-draw answer as BaseModel's payload: a message and an int status, both read-only
 * here and null or 0 until assigned.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Prize draws the user has.
 */
public class PrizeNumModel extends BaseModel<PrizeNumModel.DataBean> {

    public static class DataBean implements Serializable {
        private String message;
        private int status;

        public String getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }
    }
}
