// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data): a line's points and how it
// is drawn (colour, circles, curve mode, filled area, highlight).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private List<Integer> circleColors = Collections.singletonList(Color.rgb(140, 234, 255));
    private float circleRadius = 8f, lineWidth = 1f;
    private boolean drawCircles = true, drawCircleHole = true, drawValues = true, drawFilled,
            highlightEnabled = true, drawHighlightIndicators = true;
    private int fillColor = Color.rgb(140, 234, 255), fillAlpha = 85;
    private IFillFormatter fillFormatter;
    private Mode mode = Mode.LINEAR;
    private Legend.LegendForm form = Legend.LegendForm.DEFAULT;

    public LineDataSet(List<Entry> yVals, String label) {
        entries = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
    }

    @Override
    public int getEntryCount() { return entries.size(); }

    @Override
    public Entry getEntryForIndex(int index) { return entries.get(index); }

    @Override
    public String getLabel() { return label; }

    @Override
    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public void setCircleColors(List<Integer> colors) { circleColors = colors; }

    public int getCircleColor(int index) {
        // Wraps the index and falls back to the line colour when the list is null or empty (index
        // 3 of two colours gives the second); MPAndroidChart's getCircleColor reads the list at
        // the index as given.
        return circleColors == null || circleColors.isEmpty() ? color : circleColors.get(index % circleColors.size());
    }

    /**
     * Keeps the radius in dp; MPAndroidChart converts it to pixels, and likewise ignores a radius
     * below 1.
     */
    public void setCircleRadius(float radius) { if (radius >= 1f) circleRadius = radius; }

    public float getCircleRadius() { return circleRadius; }

    public float getLineWidth() { return lineWidth; }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setFillColor(int color) { fillColor = color; }

    public int getFillColor() { return fillColor; }

    public void setFillAlpha(int alpha) { fillAlpha = alpha; }

    public int getFillAlpha() { return fillAlpha; }

    public void setFillFormatter(IFillFormatter formatter) { fillFormatter = formatter; }

    public IFillFormatter getFillFormatter() { return fillFormatter; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setDrawHighlightIndicators(boolean enabled) { drawHighlightIndicators = enabled; }

    public boolean isDrawHighlightIndicatorsEnabled() { return drawHighlightIndicators; }

    public void setMode(Mode mode) { this.mode = mode; }

    public Mode getMode() { return mode; }

    public void setForm(Legend.LegendForm form) { this.form = form; }

    public Legend.LegendForm getForm() { return form; }
}
