package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply listing the cities the service covers.
 */
public class CityBean extends BaseModel<ArrayList<CityBean.DataBean>> {

    /** The cities under one index letter. */
    public static class DataBean implements Serializable {
        private String indexName;
        private ArrayList<City> cityList;

        public String getIndexName() {
            return indexName;
        }

        public ArrayList<City> getCityList() {
            return cityList;
        }
    }
}
