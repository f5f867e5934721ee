package com.garneno.utilsmodule.location.locate;

/**
 * POI search around a point or by keyword, for the older modules (support's QmyPoiSearchListener).
 */
public abstract class QmyPoiSearchListener extends com.garneno.support.location.locate.QmyPoiSearchListener {
}
