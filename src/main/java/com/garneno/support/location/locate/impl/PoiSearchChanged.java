/*
 * Callback receiving a POI search result page, its result code and a last-page flag.
 */
package com.garneno.support.location.locate.impl;

import com.amap.api.services.poisearch.PoiResult;

public interface PoiSearchChanged {
    void onPoiSearchChangedListener(PoiResult poiResult, int rCode, boolean lastPage);
}
