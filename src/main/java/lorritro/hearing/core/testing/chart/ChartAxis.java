/*
 * Maps a chart's discrete axis values to pixel positions inside a bounds rectangle, and maps
 * pixels back to values. The value arrays and the bounds are set through setters. Each setter
 * recomputes the x and y pixel arrays once the bounds and the matching values are both present, so
 * the setters can be called in any order. Lookups in either direction snap to the nearest stored
 * entry through one shared binary search instead of interpolating.
 */
package lorritro.hearing.core.testing.chart;

import android.graphics.RectF;

public class ChartAxis {



    /**
     * Only 1 selects the half-step x layout in computeXPixels; any other value spaces the x points
     * evenly.
     */
    private int scaleType;

    /**
     * Held by reference, so changing its fields later does not refresh the pixel arrays until a
     * setter runs again.
     */
    public RectF bounds;

    private boolean invertY = false;
    private boolean invertX = false;
    /**
     * xPixels and yPixels are index-parallel to xValues and yValues, so an index found in one
     * array is used to read the other.
     */
    public float[] xValues;
    public float[] yValues;
    public float[] xPixels;
    public float[] yPixels;

    // 上 下 左 右
    public RectF valueRange = new RectF();

    public ChartAxis(int type) {
        this.scaleType = type;
    }

    /**
     * Binary search for the entry closest to value; it needs data sorted ascending. It narrows
     * left and right until they are at most two apart, then picks the nearer end, with ties going
     * to right. Example: data {0,10,20,30} and value 12: mid 1 moves left to 1, mid 2 moves right
     * to 2, and since 12-10 < 20-12 it returns 1. A one-element array returns 0 without looping.
     */
    public static int nearestIndex(float[] data, float value) {
        int left = 0;
        int right = data.length - 1;

        while (left != right) {
            int midIdx = (right+left) / 2;
            int dtLR = right-left;

            float mid = data[midIdx];
            if (value == mid) {
                return midIdx;
            } else if (value > mid) {
                left = midIdx;
            } else {
                right = midIdx;
            }

            // dtLR is the width before this step. Without the break, a width of one would never
            // shrink, because midIdx then equals left.
            if (dtLR <= 2) { break; }
        }

        return  ((value-data[left])<(data[right]-value)) ? left : right;
    }

    private void updatePixels() {
        if((bounds != null) && (xValues != null)) {
            xPixels = computeXPixels(xValues);
        }

        if((bounds != null) && (yValues != null)) {
            yPixels = computeYPixels(yValues);
        }
    }

    private float[] computeXPixels(float[] data) {

        float pixels[] = new float[data.length];
        // Half-step layout: the first two steps are a full sixth of the width each, and every
        // later value sits half a step on. With 11 values, width 600 and left 0 this gives 0, 100,
        // 200, 250, 300, ..., 550, 600, so the last value lands on the right edge.
        if(scaleType == 1) {
            float quotient = bounds.width()/6.0f;
            pixels[0] = bounds.left;
            pixels[1] = pixels[0] + quotient;
            pixels[2] = pixels[1] + quotient;

            for(int i=2; i<data.length-2; i+=2) {
                pixels[i+1] = pixels[i] + 0.5f * quotient;
                pixels[i+2] = pixels[i] + quotient;
            }
        } else {
            // Even layout: n values share n-1 gaps, with the first on bounds.left and the last on
            // bounds.right.
            float quotient = bounds.width()/(data.length-1);
            for (int i = 0; i < data.length; i++) {
                pixels[i] = bounds.left + i * quotient;
            }
        }

        return pixels;
    }

    private float[] computeYPixels(float[] data) {
        float pixels[] = new float[data.length];
        float quotient = bounds.height()/(data.length-1);

        for (int i = 0; i < data.length; i++) {
            // With invertY the first value sits at the bottom edge and later ones climb; otherwise
            // the first value is at the top.
            if (invertY) {
                pixels[i] = bounds.bottom - i * quotient;
            } else {
                pixels[i] = bounds.top + i * quotient;
            }
        }

        return pixels;
    }

    public float xToPixel(float x) {
        int idx = nearestIndex(xValues,x);
        return xPixels[idx];
    }

    /**
     * Builds a column rectangle around the x value nearest to x. It reaches half the gap toward
     * each neighbour, or zero past the first or last point, and runs from the pixel of y down to
     * the bottom edge. With xPixels 100, 200, 300 and idx 1 it spans 150 to 250.
     */
    public RectF cellRect(float x, float y) {
        int idx = nearestIndex(xValues, x);
        float left_w = (idx>0)? (xPixels[idx]-xPixels[idx-1])/2.0f : 0;
        float right_w = (idx < (xPixels.length-1)) ? (xPixels[idx+1]-xPixels[idx])/2.0f : 0;
        return new RectF(xPixels[idx]-left_w, yToPixel(y),
                xPixels[idx]+right_w, bounds.bottom);
    }

    public void setScaleType(int type) {
        scaleType = type;
        updatePixels();
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
        updatePixels();
    }

    public void setInvertY(boolean invertY) {
        this.invertY = invertY;
        updatePixels();
    }

    public void setXValues(float[] values) {
        xValues = values;
        updatePixels();
        // The first x value is stored as right and the last as left; setYValues likewise stores
        // the first as top and the last as bottom.
        valueRange.right = values[0];
        valueRange.left = values[values.length-1];
    }

    /**
     * Reverse of xToPixel: snaps px to the nearest computed pixel and returns that entry's value.
     * Bounds and x values must already be set so that xPixels exists.
     */
    public float pixelToX(float px) {
        int idx = nearestIndex(xPixels, px);
        return xValues[idx];
    }

    public void setInvertX(boolean invertX) {
        this.invertX = invertX;
        updatePixels();
    }

    public void setYValues(float[] values) {
        yValues = values;
        updatePixels();
        valueRange.top = values[0];
        valueRange.bottom = values[values.length-1];
    }

    public float yToPixel(float y) {
        int idx = nearestIndex(yValues, y);
        return yPixels[idx];
    }

    public float pixelToY(float py) {
        int idx = nearestIndex(yPixels, py);
        return yValues[idx];
    }

}
