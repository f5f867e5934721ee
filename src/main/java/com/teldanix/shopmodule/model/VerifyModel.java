/*
 * Holds the server's checkout check of the checked cart items. The B2C and O2O results each list
 * store ids through detailList, demandStoreInfo gives one store id with its channel model, and
 * productList carries products. Every getter returns its field as received, with no empty
 * defaults, so any part may be null.
 */
package com.teldanix.shopmodule.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout check of the checked cart items: validResult -1 means something must change first
 * (message says what); otherwise the B2C or O2O stores go on to the order.
 */
public class VerifyModel {
    private int validResult;
    private String message;
    private ResultBean B2C;
    private ResultBean O2O;
    private DemandStoreInfo demandStoreInfo;
    private ArrayList<Product> productList;

    public int getValidResult() {
        return validResult;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getB2C() {
        return B2C;
    }

    public ResultBean getO2O() {
        return O2O;
    }

    public DemandStoreInfo getDemandStoreInfo() {
        return demandStoreInfo;
    }

    public ArrayList<Product> getProductList() {
        return productList;
    }

    public static class ResultBean {
        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public static class DetailListBean {
            /**
             * Kept as a long, while DemandStoreInfo and CartDataModel keep store ids as strings.
             */
            private long storeId;

            public long getStoreId() {
                return storeId;
            }
        }
    }

    public static class DemandStoreInfo {
        private String storeId;
        private String storeChannelModel;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreChannelModel() {
            return storeChannelModel;
        }
    }
}
