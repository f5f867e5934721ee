/*
 * Declares the contract of an in-app locator. Callers register a LocationChangedListener and an
 * optional PoiSearchChanged under an int hashcode key, then start or cancel locating, set a
 * timeout (chainable), and query or clear the registered state.
 */
package com.garneno.kingpharmacist.locate.impl;

import com.garneno.kingpharmacist.locate.LocateType;

/**
 * @desc app内定位类
 */
public interface LocateManageImpl {

    void startLocate(int hashcode, LocationChangedListener listener);
    void startLocate(int hashcode, LocationChangedListener listener, PoiSearchChanged changedListener);

    void cancelLocate();

    LocateType getLocateType();

    LocateManageImpl setTimeout(long timeout);

    void startLocate();

    void cancelChangedListener(int hashcode);

    boolean hasLocationChangedListener(int hashcode);

    boolean hasPoiSearchChanged(int hashcode);

    void addChangedListener(int hashcode, LocationChangedListener listener, PoiSearchChanged searchChanged);

    void clearDate();

    public Long getOldSessionID();
}
