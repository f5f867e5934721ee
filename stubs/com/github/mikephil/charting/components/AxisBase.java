// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components): an axis' range, labels,
// grid and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true, drawLabels = true, drawAxisLine = true, limitLinesBehindData;
    protected int gridColor = Color.GRAY, labelCount = 6;
    protected float granularity = 1f;
    protected boolean granularityEnabled;
    protected Float axisMinimum, axisMaximum;
    protected IAxisValueFormatter valueFormatter;
    protected final List<LimitLine> limitLines = new ArrayList<>();

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setGridColor(int color) { gridColor = color; }

    public int getGridColor() { return gridColor; }

    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }

    public int getLabelCount() { return labelCount; }

    public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }

    public float getGranularity() { return granularity; }

    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    public Float getAxisMinimumOrNull() { return axisMinimum; }

    public Float getAxisMaximumOrNull() { return axisMaximum; }

    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }

    /** The label for a value: the formatter's, else the value itself. */
    public String getFormattedLabel(float value) {
        // Takes a float value and, with no formatter, rounds to one decimal (2.46 gives 2.5, 3.0
        // gives 3); MPAndroidChart's getFormattedLabel takes an entry index and falls back to a
        // default formatter whose decimals follow the axis range.
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(Math.round(value * 10) / 10f);
    }

    public void addLimitLine(LimitLine l) { limitLines.add(l); }

    public List<LimitLine> getLimitLines() { return limitLines; }

    public void setDrawLimitLinesBehindData(boolean enabled) { limitLinesBehindData = enabled; }

    public boolean isDrawLimitLinesBehindDataEnabled() { return limitLinesBehindData; }
}
