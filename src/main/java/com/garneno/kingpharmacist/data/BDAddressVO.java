package com.garneno.kingpharmacist.data;

import com.amap.api.services.core.PoiItem;

/**
 * BDAddressVO of the older code (the same bean as com.garneno.support.http.api.address_api.BDAddressVO).
 */
public class BDAddressVO extends com.garneno.support.http.api.address_api.BDAddressVO {

    public BDAddressVO() {
    }

    public BDAddressVO(PoiItem poiInfo) {
        super(poiInfo);
    }
}
