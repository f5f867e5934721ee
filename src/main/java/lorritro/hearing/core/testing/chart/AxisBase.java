/*
 * Holds the shared state and paint for one chart axis: ordered tick values with a derived min, max
 * and range, a unit string, label settings, and one Paint that the color, stroke width and text
 * size setters keep in step with their fields. Subclasses supply drawAxis, drawGrid and
 * setEnabled, and use the mapper from setMapper and drawCenteredText for labels. setValues must
 * run before anything reads minValue, maxValue or valueRange.
 */
package lorritro.hearing.core.testing.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * <h1>坐标轴图形绘制</h1>
 * <p>
 * AxisBase
 */
public abstract class AxisBase {
    public float[] values;
    protected ChartAxis mapper;
    public float maxValue = 0.0f;
    public float minValue = 0.0f;
    public float valueRange = 0.0f;
    public String unit = "db";
    protected int labelCount = 1;
    protected int color = Color.GRAY;
    protected float strokeWidth = 2.0f;
    protected float textSize = 15f;
    protected int labelOffset = 0;

    protected Paint paint;

    /**
     * The Paint starts in STROKE style with centered alignment, so line drawing is the default and
     * text is placed around its x.
     */
    public AxisBase() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    public void setLabelOffset(int offset) {
        this.labelOffset = offset;
    }

    public abstract void drawAxis(Canvas canvas, RectF borderRect, RectF contentRect);

    public abstract void drawGrid(Canvas canvas, RectF borderRect);

    /**
     * 以 (x, y) 为中心绘制文字，垂直方向按字体度量居中
     */
    protected void drawCenteredText(Canvas canvas, String text, float x, float y) {
        // Glyphs are drawn in FILL, and the style goes back to STROKE afterwards so later line
        // drawing with this paint is unaffected.
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // top is negative and bottom positive relative to the baseline, so their mean is the
        // baseline-to-center offset; top -20 and bottom 6 give -7, putting the baseline at y + 7.
        int mY = (metrics.bottom + metrics.top) / 2;
        canvas.drawText(text, x, y - mY, paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMapper(ChartAxis mapper) {
        this.mapper = mapper;
    }

    public void setUnit(String string) {
        unit = string;
    }

    public abstract void setEnabled(boolean enabled);

    public void setValues(float[] values) {
        this.values = values;

        // First and last elements are taken as min and max, so values must be non-empty and
        // ascending; an empty array throws ArrayIndexOutOfBoundsException. For 125 to 8000 the
        // range is 7875.
        this.minValue = this.values[0];
        this.maxValue = this.values[this.values.length - 1];
        this.valueRange = Math.abs(this.maxValue - this.minValue);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.paint.setTextSize(textSize);
    }

    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

}
