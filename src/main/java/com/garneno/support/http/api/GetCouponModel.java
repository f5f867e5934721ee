package com.garneno.support.http.api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Answer to a coupon grant: data.msg says how the grant went (the envelope's msg is the fallback).
 */
public class GetCouponModel extends BaseModel<GetCouponModel.Data> {

    public static class Data implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
