package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Answer of the pharmacy calls (a pharmacy's details, its coupons). Its fields come with the screens that read them.
 */
public class PharmacyModel extends BaseModel<PharmacyModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
