// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawTopYLabelEntry = true;

    public void setDrawTopYLabelEntry(boolean enabled) { drawTopYLabelEntry = enabled; }

    public boolean isDrawTopYLabelEntryEnabled() { return drawTopYLabelEntry; }
}
