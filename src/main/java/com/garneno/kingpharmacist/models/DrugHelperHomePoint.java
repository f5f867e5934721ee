package com.garneno.kingpharmacist.models;

/**
 * A point of the medication time axis. From the server: its time and clock status (whether that
 * dose was taken). Laid out on screen: the point's icon and the widths (px) of the lines to its
 * left and right (0 = no line).
 */
public class DrugHelperHomePoint {
    public String pointTime;
    public int clockStatus;
    public int imageResId;
    public int leftWidthPx;
    public int rightWidthPx;

    public DrugHelperHomePoint(int imageResId, int leftWidthPx, int rightWidthPx, String pointTime) {
        this.imageResId = imageResId;
        this.leftWidthPx = leftWidthPx;
        this.rightWidthPx = rightWidthPx;
        this.pointTime = pointTime;
    }
}
