package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * An inspection store (a row of the store list, passed to the store screens under STORE_DETAIL):
 * name, address and phone, map position, opening days and hours, and its distance from the user.
 */
public class StoreDetailEntity implements Serializable {
    public long id;
    public String storeName;
    public String address;
    public String mobile;
    public Double latitude;
    public Double longitude;
    public String scheduleWeek;
    public String scheduleAmTime;
    public String schedulePmTime;
    /** Metres from the user's location. */
    public Double distance;

    public String getDistanceDisplay() {
        if (distance == null) return "";
        return distance < 1000 ? Math.round(distance) + "m" : String.format(java.util.Locale.CHINA, "%.1fkm", distance / 1000);
    }
}
