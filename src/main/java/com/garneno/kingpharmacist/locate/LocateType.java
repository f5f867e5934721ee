/*
 * Lists the locating states, each with an index: failures negative, Idle zero, active phases
 * positive.
 */
package com.garneno.kingpharmacist.locate;

public enum LocateType {
    TimeOut(-2), CancelLocate(-1), Idle(0), Locateing(1), POIing(2);
    int locateIndex;

    LocateType(int locateIndex) {
        this.locateIndex = locateIndex;
    }

    public int getLocateIndex() {
        return this.locateIndex;
    }
}
