/*
 * Starts asynchronous AMap POI searches and keeps the latest query and search object in public
 * fields, so a subclass's onPoiSearched can match replies against query. Each init call replaces
 * both fields.
 */
package com.garneno.support.location.locate;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

public abstract class QmyPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    public PoiSearch.Query query;
    public PoiSearch poiSearch;

    /**
     * Nearby search with an empty keyword and type, returning the first page of ten results within
     * 1000 m of the point.
     */
    public void init(Context context, double lat, double lon) {
        query = new PoiSearch.Query("", "");
        query.setPageSize(10);
        query.setPageNum(0);
        poiSearch = new PoiSearch(context, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Keyword search limited to a city with no distance bound.
     */
    public void init(Context context, String search, String city) {
        query = new PoiSearch.Query(search, "", city);
        query.setPageSize(9);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }
}
