package com.garneno.support.http.api.search_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Goods found by a search.
 */
public class SearchResultModel extends BaseModel<SearchResultModel.DataBean> {

    public static class DataBean implements Serializable {

        public static class MarketInfosBean implements Serializable {
        }
    }
}
