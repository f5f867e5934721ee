package com.garneno.kingpharmacist.locate;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * Base for POI search callbacks: each init overload builds a first-page query, stores it in query
 * and poiSearch, registers this object as listener and starts an asynchronous search, so a
 * subclass's onPoiSearched can compare the result's query with query. One overload searches text
 * within a city, the other any POI within 1000 metres of a point.
 */
public abstract class QmyPoiSearchListener implements PoiSearch.OnPoiSearchListener {

    public PoiSearch.Query query;
    public PoiSearch poiSearch;

    public void init(Context context, String search, String city) {
        query = new PoiSearch.Query(search, "", city);
        query.setPageSize(9);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    public void init(Context context, double dLatitude, double dLongitude) {
        query = new PoiSearch.Query("", "");
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        poiSearch = new PoiSearch(context, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
                dLatitude, dLongitude), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }
}
