/*
 * Draws horizontal grid lines and Y-axis labels. Each labelCount-th entry of values is mapped to a
 * pixel row by mapper. That row gets a line across the plot rect and an integer label, centred in
 * the left margin. The unit text sits above the labels in the top-left corner.
 */
package lorritro.hearing.core.testing.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public class HorizontalGridChart extends AxisBase {

    @Override
    public void drawGrid(Canvas c, RectF rect) {
        Path p = new Path();
        p.reset();
        int i = 0;
        while (i < values.length) {
            float py = mapper.yToPixel(values[i]);
            p.moveTo(rect.left, py);
            p.lineTo(rect.right, py);
            c.drawPath(p, paint);
            p.reset();
            // Stepping by labelCount thins lines and labels; with 3, only indexes 0, 3, 6 and so
            // on are drawn.
            i = i + labelCount;
        }
    }

    @Override
    public void drawAxis(Canvas c, RectF rectOut, RectF rectIn) {
        drawCenteredText(c, unit, rectIn.left / 2, rectIn.top / 2);

        int i = 0;
        while (i < values.length) {
            drawCenteredText(c, String.valueOf((int) values[i]), rectIn.left / 2, mapper.yToPixel(values[i]));
            i = i + labelCount;
        }
    }

    @Override
    public void setEnabled(boolean en) {
        mapper.setInvertY(en);
    }

    @Override
    public void setValues(float[] vals) {
        super.setValues(vals);
        if (mapper != null)
            mapper.setYValues(vals);
    }

}
