// Stand-in for the old Baidu map "my location" layer config (the SDK's own misspelt name). The app only
// declares fields of its mode type.
package com.baidu.mapapi.map;

public class MyLocationConfigeration {
    public enum LocationMode {
    }
}
