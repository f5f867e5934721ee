/*
 * Draws vertical grid lines and X-axis labels, mapping values to pixel columns through mapper.
 * Mode 1 reads indexes 0 to 10, so it needs at least eleven values. In that mode, solid lines and
 * labels fall on whole columns and odd indexes from 3 get dashed lines with labels half a column
 * between. Other modes draw and label every labelCount-th value evenly. labelOffset picks whether
 * labels sit above or below the plot.
 */
package lorritro.hearing.core.testing.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class VerticalGridChart extends AxisBase {
    // 1: solid lines for the main values, dashed lines for the values in between
    private int mode;
    public VerticalGridChart(int mode) {
        this.mode = mode;
    }

    @Override
    public void drawGrid(Canvas c, RectF rect) {
        Path p = new Path();
        p.reset();
        if(mode == 1){
            // The index runs 0, 1, 2, 4, 6, 8, 10: single steps up to 2, then steps of 2 for the
            // solid lines.
            for (int i = 0; i <= 10; ) {
                float px = mapper.xToPixel(values[i]);
                p.moveTo(px, rect.top);
                p.lineTo(px, rect.bottom);
                c.drawPath(p, paint);
                p.reset();
                if(i >= 2){
                    i = i+2;
                } else {
                    i=i+1;
                }

            }
            // This local Paint hides the inherited paint, keeping its colour and stroke width but
            // dashing the lines between.
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            float[] f = new float[4];
            f[0] = 5;
            f[1] = 5;
            f[2] = 5;
            f[3] = 5;
            // Intervals of 5 on and 5 off with a phase of 1 give evenly dashed lines.
            paint.setPathEffect(new DashPathEffect(f,1));
            // Odd indexes 3, 5, 7, 9 fill the gaps left by the steps of 2 above.
            for (int i = 3; i <= 9; i= i+2) {
                float px = mapper.xToPixel(values[i]);
                p.moveTo(px, rect.top);
                p.lineTo(px, rect.bottom);
                c.drawPath(p, paint);
                p.reset();
            }
        } else {
            for (int i = 0; i < values.length; i += labelCount) {
                float px = mapper.xToPixel(values[i]);
                p.moveTo(px, rect.top);
                p.lineTo(px, rect.bottom);
                c.drawPath(p, paint);
                p.reset();
            }
        }



    }

    @Override
    public void drawAxis(Canvas c, RectF rectOut, RectF rectIn) {
        // draw unit
        if(labelOffset == 7 || labelOffset == 15){
            // For labelOffset 7 or 15 the text goes below the plot, midway between inner and outer
            // bottoms; otherwise above it, at half of rectIn.top.
            drawCenteredText(c, unit, (rectOut.right + rectIn.right) / 2, (rectOut.bottom + rectIn.bottom) / 2);
        }else {
            drawCenteredText(c, unit, (rectOut.right + rectIn.right) / 2, rectIn.top / 2);
        }
        // draw values
        if(mode == 1) {
            // There are six columns. Index 0 sits at the left edge and index 1 one column in. From
            // index 2 on, x is (i+2)*f/2, so 2 maps to column 2, 3 to 2.5, and 10 to column 6, the
            // right edge.
            float f = rectIn.width() / 6;
            for (int i = 0; i < values.length; i++) {
                // The integer text has 000 turned into " k", so 2000 becomes "2 k"; 1500 has no
                // 000, so it is set by hand.
                String str = String.valueOf((int) (values[i])).replace("000", " k");
                if(values[i] == 1500){
                    str = "1.5 k";
                }
                if(i < 2){
                    if(labelOffset == 7 || labelOffset == 15){
                        drawCenteredText(c, str, i * f + rectIn.left, (rectOut.bottom + rectIn.bottom) / 2);
                    }else {
                        drawCenteredText(c, str, i * f + rectIn.left, rectIn.top / 2);
                    }
                } else {
                    if(i%2 == 0){
                        if(labelOffset == 7 || labelOffset == 15){
                            drawCenteredText(c, str, ((i+2) * f)/2 + rectIn.left, (rectOut.bottom + rectIn.bottom) / 2);
                        }else {
                            drawCenteredText(c, str, ((i+2) * f)/2 + rectIn.left, rectIn.top / 2);
                        }
                    } else {
                        // odd values are placed apart from the even ones
                        switch (labelOffset) {
                            // Odd labels are moved vertically away from their neighbours half a
                            // column off. With 7 and the default they sit a quarter of the gap
                            // below the plot. With 15 and 27 they go to the side opposite the even
                            // labels. With 25 they sit at three quarters of rectIn.top, nearer the
                            // plot.
                            case 7:
                                drawCenteredText(c, str, ((i+2) * f)/2 + rectIn.left, (rectOut.bottom + rectIn.bottom*3) / 4);
                                break;
                            case 15:
                                drawCenteredText(c, str, ((i+2) * f)/2 + rectIn.left, rectIn.top / 2);
                                break;
                            case 25:
                                drawCenteredText(c, str, ((i+2) * f)/2 + rectIn.left, rectIn.top*3 / 4);
                                break;
                            case 27:
                                drawCenteredText(c, str, ((i+2) * f)/2 + rectIn.left, (rectOut.bottom + rectIn.bottom) / 2);
                                break;
                            default:
                                drawCenteredText(c, str, ((i+2) * f)/2 + rectIn.left, (rectOut.bottom + rectIn.bottom*3) / 4);
                                break;
                        }
                    }

                }

            }
        } else {
            // Index i lands at left + i*f, so the last value meets the right edge.
            float f = rectIn.width() / (values.length - 1);
            for (int i = 0; i < values.length; i += labelCount) {
                String str = String.valueOf((int)values[i]).replace("000", " k");
                if(values[i] == 1500){
                    str = "1.5 k";
                }
                if(labelOffset == 7 || labelOffset == 15){
                    drawCenteredText(c, str, i * f + rectIn.left, (rectOut.bottom + rectIn.bottom) / 2);
                }else {
                    drawCenteredText(c, str, i * f + rectIn.left, rectIn.top / 2);
                }
            }
        }
    }

    @Override
    public void setEnabled(boolean en) {
        // The flag is passed to the mapper as its X-axis inversion setting.
        mapper.setInvertX(en);
    }

    @Override
    public void setValues(float[] vals) {
        // Values are always stored; the mapper receives them as X values only once it exists.
        super.setValues(vals);
        if (mapper != null)
            mapper.setXValues(vals);
    }

    public void setMode(int mode){
        this.mode = mode;
    }
}
