// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): draws the line data sets
// over a grid with the left y axis labels, x labels, limit lines, filled areas, circles, the legend and a
// marker at each highlighted entry; shows at most the visible x range and scrolls sideways by dragging;
// a tap highlights the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends View implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    /**
     * This stub draws only the left axis and only that axis's limit lines. The right axis returned
     * by getAxisRight is never drawn, while in MPAndroidChart it is enabled by default and draws
     * its labels, and the limit lines of every axis are drawn.
     */
    private final YAxis left = new YAxis(), right = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private MarkerView marker;
    private Highlight[] highlights = new Highlight[0];
    private boolean touchEnabled = true, dragEnabled = true, clipValues;
    private float visibleRange = Float.MAX_VALUE, lowX, downX, downLowX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) { this(context, null); }

    public LineChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        xAxis.setTextColor(Color.DKGRAY);
        left.setTextColor(Color.DKGRAY);
    }

    @Override
    public LineData getLineData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        lowX = xMin();
        invalidate();
    }

    public void clear() {
        data = null;
        highlights = new Highlight[0];
        invalidate();
    }

    public void setNoDataText(String text) { noDataText = text; }

    public void setLogEnabled(boolean enabled) { }

    public Legend getLegend() { return legend; }

    public void setDescription(Description desc) { description = desc; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return left; }

    public YAxis getAxisRight() { return right; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    /** Zooming is not offered: the zoom switches are kept only. */
    public void setScaleEnabled(boolean enabled) { }

    public void setScaleXEnabled(boolean enabled) { }

    public void setScaleYEnabled(boolean enabled) { }

    public void setPinchZoom(boolean enabled) { }

    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    public void setHighlightPerDragEnabled(boolean enabled) { }

    public void setKeepPositionOnRotation(boolean keep) { }

    public void setDrawGridBackground(boolean enabled) { }

    public void setClipValuesToContent(boolean enabled) { clipValues = enabled; }

    public void fitScreen() { visibleRange = Float.MAX_VALUE; lowX = xMin(); invalidate(); }

    public void setVisibleXRangeMaximum(float range) { visibleRange = range; invalidate(); }

    public void moveViewToX(float x) { lowX = clampLow(x); invalidate(); }

    public void highlightValues(Highlight[] highs) { highlights = highs == null ? new Highlight[0] : highs; invalidate(); }

    // ---- ranges ----

    private float xMin() {
        if (xAxis.getAxisMinimumOrNull() != null) return xAxis.getAxisMinimumOrNull();
        float min = Float.MAX_VALUE;
        for (Entry e : entries()) min = Math.min(min, e.getX());
        return min == Float.MAX_VALUE ? 0 : min;
    }

    private float xMax() {
        if (xAxis.getAxisMaximumOrNull() != null) return xAxis.getAxisMaximumOrNull();
        float max = -Float.MAX_VALUE;
        for (Entry e : entries()) max = Math.max(max, e.getX());
        return max == -Float.MAX_VALUE ? 1 : max;
    }

    /**
     * Without a set minimum or maximum, the y range here is the bare data range, whereas the
     * library pads the top and bottom by the axis space percentages (10% by default).
     */
    private float yMin() {
        if (left.getAxisMinimumOrNull() != null) return left.getAxisMinimumOrNull();
        float min = Float.MAX_VALUE;
        for (Entry e : entries()) min = Math.min(min, e.getY());
        return min == Float.MAX_VALUE ? 0 : min;
    }

    private float yMax() {
        if (left.getAxisMaximumOrNull() != null) return left.getAxisMaximumOrNull();
        float max = -Float.MAX_VALUE;
        for (Entry e : entries()) max = Math.max(max, e.getY());
        return max == -Float.MAX_VALUE ? 1 : max;
    }

    private List<Entry> entries() {
        List<Entry> all = new ArrayList<>();
        if (data == null) return all;
        for (ILineDataSet s : data.getDataSets()) for (int i = 0; i < s.getEntryCount(); i++) all.add(s.getEntryForIndex(i));
        return all;
    }

    private float range() { return Math.max(0.0001f, Math.min(visibleRange, xMax() - xMin())); }

    private float clampLow(float x) { return Math.max(xMin(), Math.min(x, xMax() - range())); }

    // ---- geometry ----

    private RectF content() {
        float textH = xAxis.getTextSize() * density * 1.5f;
        float legendH = legend.isEnabled() ? textH * 1.5f : 0;
        float leftW = left.isEnabled() && left.isDrawLabelsEnabled() ? 36 * density : 8 * density;
        return new RectF(getPaddingLeft() + leftW, getPaddingTop() + 8 * density,
                getWidth() - getPaddingRight() - 12 * density,
                getHeight() - getPaddingBottom() - textH - xAxis.getYOffset() * density - legendH);
    }

    private float px(RectF c, float x) { return c.left + (x - lowX) / range() * c.width(); }

    private float py(RectF c, float y) {
        float min = yMin(), max = yMax();
        return c.bottom - (y - min) / Math.max(0.0001f, max - min) * c.height();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            if (noDataText != null) {
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextSize(12 * density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        lowX = clampLow(lowX);
        RectF c = content();
        drawGridAndYLabels(canvas, c);
        if (left.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, c);
        int save = canvas.save();
        if (clipValues) canvas.clipRect(c);
        for (ILineDataSet s : data.getDataSets()) drawSet(canvas, c, (LineDataSet) s);
        canvas.restoreToCount(save);
        if (!left.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, c);
        drawXLabels(canvas, c);
        drawHighlights(canvas, c);
        drawLegend(canvas);
        if (description != null && description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), c.right, c.bottom - 4 * density, paint);
        }
    }

    /**
     * Labels here divide the range into exactly getLabelCount even steps, while the library rounds
     * the interval to a readable value unless the label count is forced.
     */
    private void drawGridAndYLabels(Canvas canvas, RectF c) {
        int n = left.getLabelCount();
        float min = yMin(), max = yMax();
        paint.setTextSize(left.getTextSize() * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStrokeWidth(density / 2);
        for (int i = 0; i < n; i++) {
            float v = min + (max - min) * i / (n - 1);
            float y = py(c, v);
            if (left.isDrawGridLinesEnabled()) {
                paint.setColor(left.getGridColor());
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            if (left.isEnabled() && left.isDrawLabelsEnabled() && (i < n - 1 || left.isDrawTopYLabelEntryEnabled())) {
                paint.setColor(left.getTextColor());
                canvas.drawText(left.getFormattedLabel(v), c.left - 4 * density, y + paint.getTextSize() / 3, paint);
            }
        }
        if (left.isDrawAxisLineEnabled()) canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
    }

    private void drawLimitLines(Canvas canvas, RectF c) {
        for (LimitLine l : left.getLimitLines()) {
            float y = py(c, l.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(l.getLineColor());
            paint.setStrokeWidth(l.getLineWidth() * density);
            paint.setPathEffect(l.getDashPathEffect());
            Path p = new Path();
            p.moveTo(c.left, y);
            p.lineTo(c.right, y);
            canvas.drawPath(p, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            if (l.getLabel() == null || l.getLabel().isEmpty()) continue;
            paint.setColor(l.getTextColor());
            paint.setTypeface(l.getTypeface());
            paint.setTextSize(l.getTextSize() * density);
            LimitLine.LimitLabelPosition pos = l.getLabelPosition();
            boolean isLeft = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean top = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
            paint.setTextAlign(isLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(l.getLabel(), isLeft ? c.left + 4 * density : c.right - 4 * density,
                    top ? y - 3 * density : y + paint.getTextSize() + 2 * density, paint);
            paint.setTypeface(null);
        }
    }

    /**
     * The library also writes each entry's value above its point when value drawing is on, which
     * is the data set default. This stub never draws values.
     */
    private void drawSet(Canvas canvas, RectF c, LineDataSet s) {
        int n = s.getEntryCount();
        if (n == 0) return;
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = s.getEntryForIndex(i);
            float x = px(c, e.getX()), y = py(c, e.getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                Entry p = s.getEntryForIndex(i - 1);
                float x0 = px(c, p.getX()), y0 = py(c, p.getY());
                // Every mode other than LINEAR and STEPPED, CUBIC_BEZIER included, is drawn here
                // the way the library draws HORIZONTAL_BEZIER, with both control points at the
                // midpoint x. The library's CUBIC_BEZIER uses the set's cubic intensity instead.
                if (s.getMode() == LineDataSet.Mode.LINEAR) line.lineTo(x, y);
                else if (s.getMode() == LineDataSet.Mode.STEPPED) { line.lineTo(x, y0); line.lineTo(x, y); }
                else line.cubicTo((x0 + x) / 2, y0, (x0 + x) / 2, y, x, y);
            }
        }
        if (s.isDrawFilledEnabled()) {
            float fillAt = s.getFillFormatter() != null ? s.getFillFormatter().getFillLinePosition(s, this) : yMin();
            Path fill = new Path(line);
            fill.lineTo(px(c, s.getEntryForIndex(n - 1).getX()), py(c, fillAt));
            fill.lineTo(px(c, s.getEntryForIndex(0).getX()), py(c, fillAt));
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s.getFillColor());
            paint.setAlpha(s.getFillAlpha());
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(s.getLineWidth() * density);
        paint.setColor(s.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        if (!s.isDrawCirclesEnabled()) return;
        float r = s.getCircleRadius() * density;
        for (int i = 0; i < n; i++) {
            Entry e = s.getEntryForIndex(i);
            float x = px(c, e.getX()), y = py(c, e.getY());
            paint.setColor(s.getCircleColor(i));
            canvas.drawCircle(x, y, r, paint);
            // The hole here is always white at half the radius, ignoring any hole color or hole
            // radius set on the data set, both of which the library honours.
            if (s.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, r / 2, paint);
            }
        }
    }

    /**
     * The x axis gets labels only. Its grid lines and axis line, both on by default in the
     * library, are never drawn here.
     */
    private void drawXLabels(Canvas canvas, RectF c) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) return;
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float step = Math.max(xAxis.getGranularity(), 0.0001f);
        float y = c.bottom + paint.getTextSize() + xAxis.getYOffset() * density / 2;
        for (float v = (float) Math.ceil(lowX / step) * step; v <= lowX + range() + 0.0001f; v += step) {
            canvas.drawText(xAxis.getFormattedLabel(v), px(c, v), y, paint);
        }
    }

    private void drawHighlights(Canvas canvas, RectF c) {
        for (Highlight h : highlights) {
            if (h == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSets().size()) continue;
            LineDataSet s = (LineDataSet) data.getDataSets().get(h.getDataSetIndex());
            Entry e = closest(s, h.getX());
            if (e == null || !s.isHighlightEnabled()) continue;
            float x = px(c, e.getX()), y = py(c, e.getY());
            if (x < c.left - 1 || x > c.right + 1) continue;
            // This stub draws only a vertical highlight line in a fixed color. The library uses
            // the data set's highlight color (this same orange by default) and also draws a
            // horizontal line unless that is switched off.
            if (s.isDrawHighlightIndicatorsEnabled()) {
                paint.setColor(Color.rgb(255, 187, 115));
                paint.setStrokeWidth(density);
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
            if (marker != null) {
                marker.refreshContent(e, h);
                marker.draw(canvas, x, y);
            }
        }
    }

    private static Entry closest(LineDataSet s, float x) {
        Entry best = null;
        for (int i = 0; i < s.getEntryCount(); i++) {
            Entry e = s.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) return;
        List<LegendEntry> items = new ArrayList<>();
        for (ILineDataSet s : data.getDataSets()) {
            LineDataSet d = (LineDataSet) s;
            if (d.getLabel() != null && d.getForm() != Legend.LegendForm.NONE) items.add(new LegendEntry(d.getLabel(), d.getForm(), d.getColor()));
        }
        items.addAll(legend.getExtraEntries());
        if (items.isEmpty()) return;
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = 8 * density, gap = legend.getXEntrySpace() * density, width = 0;
        for (LegendEntry item : items) width += form + 4 * density + paint.measureText(item.label == null ? "" : item.label) + gap;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER ? (getWidth() - width) / 2
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - width : getPaddingLeft();
        x += legend.getXOffset() * density;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? paint.getTextSize() + 4 * density
                : getHeight() - getPaddingBottom() - 4 * density;
        for (LegendEntry item : items) {
            paint.setColor(item.formColor);
            if (legend.getForm() == Legend.LegendForm.CIRCLE || item.form == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, y - form / 2, form / 2, paint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, paint);
            }
            x += form + 4 * density;
            paint.setColor(legend.getTextColor());
            String label = item.label == null ? "" : item.label;
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + gap;
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || data == null) return false;
        RectF c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downLowX = lowX;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    lowX = clampLow(downLowX - (ev.getX() - downX) / c.width() * range());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(ev.getX() - downX) < 10 * density) tapAt(c, ev.getX(), ev.getY());
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * A tap here always highlights the nearest point. The library instead clears the highlight
     * when the tap hits the entry already highlighted, and it reports selections to an
     * OnChartValueSelectedListener, which this stub does not have.
     */
    private void tapAt(RectF c, float tx, float ty) {
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            LineDataSet s = (LineDataSet) data.getDataSets().get(i);
            if (!s.isHighlightEnabled()) continue;
            for (int j = 0; j < s.getEntryCount(); j++) {
                Entry e = s.getEntryForIndex(j);
                float d = Math.abs(px(c, e.getX()) - tx) + Math.abs(py(c, e.getY()) - ty) / 4;
                if (d < bestDist) {
                    bestDist = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        highlightValues(best == null ? null : new Highlight[]{best});
    }
}
