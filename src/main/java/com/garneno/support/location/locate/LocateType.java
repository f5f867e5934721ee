/*
 * Lifecycle states of a locate run, each with an int index: failures are negative and Idle is
 * zero.
 */
package com.garneno.support.location.locate;

public enum LocateType {
    TimeOut(-2), CancelLocate(-1),
    Idle(0),
    Locateing(1),//定位中
    POIing(2);//poi搜索中

    private LocateType(int locateIndex) {
        this.locateIndex = locateIndex;
    }

    int locateIndex;

    public int getLocateIndex() {
        return locateIndex;
    }
}
