package com.garneno.kingpharmacist.models;

/**
 * A state shown as a coloured circle with its label (the health-state legend).
 */
public class CircleStateEntity {
    public int colorResId;
    public String stateStr;

    public CircleStateEntity(int colorResId, String stateStr) {
        this.colorResId = colorResId;
        this.stateStr = stateStr;
    }
}
