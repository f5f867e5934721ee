package com.garneno.selfdiagnosis.modle;

import java.io.Serializable;

/**
 * One guide line of the body picture, from a button to the part it names, in the 980x1700
 * reference space.
 */
public class BodyGuidewire implements Serializable {

    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
