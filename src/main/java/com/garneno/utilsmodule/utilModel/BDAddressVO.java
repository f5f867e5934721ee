package com.garneno.utilsmodule.utilModel;

import com.amap.api.services.core.PoiItem;

/**
 * A place found around the user, in the older modules (support's BDAddressVO).
 */
public class BDAddressVO extends com.garneno.support.http.api.address_api.BDAddressVO {

    public BDAddressVO() {
    }

    public BDAddressVO(PoiItem poiInfo) {
        super(poiInfo);
    }
}
