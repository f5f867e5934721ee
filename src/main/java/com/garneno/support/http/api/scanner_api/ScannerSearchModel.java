/*
 * Wraps the scan search answer as BaseModel's payload: a list of goods matches, each naming a
 * goods id and its pharmacy id as strings. The list is null when the answer lacks it and may hold
 * several matches.
 */
package com.garneno.support.http.api.scanner_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Goods found by a scanned code.
 */
public class ScannerSearchModel extends BaseModel<ScannerSearchModel.DataBean> {

    public static class DataBean implements Serializable {
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean implements Serializable {
            /**
             * Ids are strings here, so a caller that needs numbers parses them, and an empty value
             * fails that parse.
             */
            private String goodsId;
            private String pharmacyId;

            public String getGoodsId() {
                return goodsId;
            }

            public String getPharmacyId() {
                return pharmacyId;
            }
        }
    }
}
