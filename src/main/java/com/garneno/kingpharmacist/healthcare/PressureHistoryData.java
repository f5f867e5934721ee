package com.garneno.kingpharmacist.healthcare;

/**
 * One stored blood pressure reading: systolic and diastolic (mmHg, as text), pulse (heart) and when
 * it was measured (yyyy-MM-dd HH:mm:ss). The page uses id -999 for the placeholder of an empty history.
 */
public class PressureHistoryData {
    private long id;
    private String systolic;
    private String diastolic;
    private int heart;
    private String measureAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSystolic() {
        return systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public int getHeart() {
        return heart;
    }

    public String getMeasureAt() {
        return measureAt;
    }
}
