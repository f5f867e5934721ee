/*
 * Response model for the goods lookup in ScannerApi, whose payload is a list of entries that each
 * carry one channel SKU id.
 */
package com.garneno.support.http.api.scanner_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ScanModel extends BaseModel<List<ScanModel.DataBean>> {

    /**
     * channelSkuId is a primitive long, so it reads 0 if never set.
     */
    public static class DataBean implements Serializable {

        /**
         * channelSkuId : 1
         */

        private long channelSkuId;

        public long getChannelSkuId() {
            return channelSkuId;
        }

        public void setChannelSkuId(long channelSkuId) {
            this.channelSkuId = channelSkuId;
        }
    }
}
