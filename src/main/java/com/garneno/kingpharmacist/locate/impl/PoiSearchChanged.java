/*
 * Callback receiving a PoiResult, its result code and an is-last flag.
 */
package com.garneno.kingpharmacist.locate.impl;

import com.amap.api.services.poisearch.PoiResult;

public interface PoiSearchChanged {
    void onPoiSearchChangedListener(PoiResult result, int Code, boolean isLast);
}
