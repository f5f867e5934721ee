/*
 * Models the pharmacy the home page recommends, as a BaseModel whose type argument is
 * NearPhamacyBean. That bean holds a name, a shipping price, a distance and a list of activity
 * groups, and each group pairs an int type with the titles under it.
 */
package com.garneno.support.http.api.homepage_api;

import java.util.List;
import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The pharmacy the home page recommends nearby.
 */
public class NearPhamacyData extends BaseModel<NearPhamacyData.NearPhamacyBean> {

    /**
     * No setters, so values come only from how the instance is built. Unset fields keep Java
     * defaults: null for the name and the lists, 0.0 for the prices and distance.
     */
    public static class NearPhamacyBean implements Serializable {
        private String pharmacyName;
        private double shippingPrice;
        private double distance;
        private List<ActivityListBean> activityList;

        public String getPharmacyName() {
            return pharmacyName;
        }

        public double getShippingPrice() {
            return shippingPrice;
        }

        public double getDistance() {
            return distance;
        }

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        /** One kind of the pharmacy's activities and the titles of its activities. */
        public static class ActivityListBean implements Serializable {
            /**
             * An int kind, not an enum; each group carries one kind with its titles in
             * listActivityTitle.
             */
            private int activityType;
            private List<String> listActivityTitle;

            public int getActivityType() {
                return activityType;
            }

            public List<String> getListActivityTitle() {
                return listActivityTitle;
            }
        }
    }
}
