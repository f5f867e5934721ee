/*
 * Models an order's logistics as a BaseModel typed with a list of DataBean, one entry per package.
 * Each package carries its sub-order and express numbers, its carrier, and its status as both an
 * int and a text. It also holds the courier's name and mobile, an int O2O flag, ExpressLogBean
 * tracking entries and the ProductBean goods in that package. All nested types are Serializable,
 * so a whole DataBean can travel as one argument.
 */
package com.garneno.support.http.api.logistics_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The packages of an order: one DataBean per package, with its express log (newest first) and the
 * goods it holds. A DataBean is passed to the package page as the argument "logistics_content".
 */
public class LogisticsBean extends BaseModel<List<LogisticsBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String subOrderNo;
        private String expressNo;
        private String expressType;
        private String expressName;
        /**
         * The status is held twice, as an int code and as its description; nothing here keeps the
         * two in step.
         */
        private int expressStatus;
        private String expressStatusDesc;
        private String courierName;
        private String courierMobile;
        /**
         * An int rather than a boolean; it stays 0 when unset, so a check must compare it with the
         * exact value the server sends.
         */
        private int isO2OOrders;
        private List<ExpressLogBean> expressLog;
        private List<ProductBean> orderExpressProducts;

        public String getSubOrderNo() {
            return subOrderNo;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public String getExpressType() {
            return expressType;
        }

        public String getExpressName() {
            return expressName;
        }

        public int getExpressStatus() {
            return expressStatus;
        }

        public String getExpressStatusDesc() {
            return expressStatusDesc;
        }

        public String getCourierName() {
            return courierName;
        }

        public String getCourierMobile() {
            return courierMobile;
        }

        public int getIsO2OOrders() {
            return isO2OOrders;
        }

        public List<ExpressLogBean> getExpressLog() {
            return expressLog;
        }

        public List<ProductBean> getOrderExpressProducts() {
            return orderExpressProducts;
        }

        public static class ExpressLogBean implements Serializable {
            private String expressTime;
            private String memo;
            /**
             * Coordinates arrive as Strings. Turning them into numbers with Double.parseDouble
             * throws NullPointerException on null and NumberFormatException on an empty String.
             */
            private String latitude;
            private String longitude;
            /**
             * A per-entry display flag as received, false when unset.
             */
            private boolean isShow;

            public String getExpressTime() {
                return expressTime;
            }

            public String getMemo() {
                return memo;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public boolean isShow() {
                return isShow;
            }
        }

        /**
         * One line of goods in the package: name, spec, count, thumbnail and a prescription marker
         * kept as an int.
         */
        public static class ProductBean implements Serializable {
            private String name;
            private String spec;
            private int productNum;
            private String thumbnailPic;
            private int isPrescribed;

            public String getName() {
                return name;
            }

            public String getSpec() {
                return spec;
            }

            public int getProductNum() {
                return productNum;
            }

            public String getThumbnailPic() {
                return thumbnailPic;
            }

            public int getIsPrescribed() {
                return isPrescribed;
            }
        }
    }
}
