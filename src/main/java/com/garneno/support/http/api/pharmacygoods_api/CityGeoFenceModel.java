package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Answer of the delivery geo-fences of a city. Its fields come with the screens that read them.
 */
public class CityGeoFenceModel extends BaseModel<CityGeoFenceModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
