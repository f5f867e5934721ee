package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the delivery geo-fences of a city.
 */
public class CityGeoFenceModel extends BaseModel<CityGeoFenceModel.DataBean> {

    public static class DataBean implements Serializable {
        private List<String> cityNames;

        /** The cities the pharmacies deliver in. */
        public List<String> getCityNames() {
            return cityNames;
        }
    }
}
