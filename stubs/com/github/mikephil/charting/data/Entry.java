// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data): one point, with optional data.
package com.github.mikephil.charting.data;

public class Entry {
    private float x, y;
    private Object data;

    public Entry() { }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public void setData(Object data) { this.data = data; }

    public Object getData() { return data; }
}
