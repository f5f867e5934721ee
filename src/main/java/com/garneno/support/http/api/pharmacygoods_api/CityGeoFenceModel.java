package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The delivery areas of a city.
 */
public class CityGeoFenceModel extends BaseModel<CityGeoFenceModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
