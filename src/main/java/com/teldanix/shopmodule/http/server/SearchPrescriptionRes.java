package com.teldanix.shopmodule.http.server;

import java.io.Serializable;

/**
 * Answer of MainApiService.searchPrescription; PromotionListModel keeps its coupon rows.
 */
public class SearchPrescriptionRes {
    public static class B2cPageRespBean {
        public static class ItemsBean {
            public static class CouponRespListBean implements Serializable {
            }
        }
    }
}
