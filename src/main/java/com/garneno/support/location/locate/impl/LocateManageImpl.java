/*
 * Contract for a locating service keyed by integer request tags: per-tag location and POI-search
 * listeners are registered, checked and cancelled, locating is started or cancelled, and the
 * locate type and a previous session ID are exposed.
 */
package com.garneno.support.location.locate.impl;

import com.garneno.support.location.locate.LocateType;

public interface LocateManageImpl {
    LocateManageImpl setTimeout(long timeout);

    void addChangedListener(int requestTag, LocationChangedListener name, PoiSearchChanged poiSearchChanged);

    boolean hasPoiSearchChanged(int requestTag);

    void cancelChangedListener(int requestTag);

    void startLocate(int requestTag, LocationChangedListener name, PoiSearchChanged poiSearchChanged);

    void startLocate(int requestTag, LocationChangedListener name);

    boolean hasLocationChangedListener(int requestTag);

    void startLocate();

    void cancelLocate();

    LocateType getLocateType();

    Long getOldSessionID();

    //清理回调接口
    void clearDate();

}
