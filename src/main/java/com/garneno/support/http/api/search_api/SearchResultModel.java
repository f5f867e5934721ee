package com.garneno.support.http.api.search_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Answer of the goods search; its market info type is shared by the goods lists. Its fields come with
 * the screens that read them.
 */
public class SearchResultModel extends BaseModel<SearchResultModel.DataBean> {

    public static class DataBean implements Serializable {

        public static class MarketInfosBean implements Serializable {
            private String activityName;
            private int activityType;

            public String getActivityName() {
                return activityName;
            }

            public int getActivityType() {
                return activityType;
            }
        }
    }
}
