// Stand-in for Baidu location's client options.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Battery_Saving exists here, while the SDK's enum also has Hight_Accuracy and
     * Device_Sensors.
     */
    public enum LocationMode {
        Battery_Saving
    }

    LocationMode locationMode = LocationMode.Battery_Saving;
    String coorType = "gcj02";
    boolean openGps;
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
