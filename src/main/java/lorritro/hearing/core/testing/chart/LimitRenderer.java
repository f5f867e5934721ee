/*
 * Paints filled cells, red by default, for a set of limit points given in data values, using the
 * chart's shared ChartAxis to turn each point into a cell rectangle. Points are keyed by x, so
 * each x holds at most one cell.
 */
package lorritro.hearing.core.testing.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>限界点区域绘制</h1>
 * <p>
 * LimitRenderer
 */
public class LimitRenderer {

    protected Paint paint;
    protected int color = Color.RED;

    private ChartAxis mapper;
    /**
     * Adding a point whose x is already present replaces its y.
     */
    private HashMap<Float, Float> points;

    public LimitRenderer(ChartAxis mapper){
        this.mapper = mapper;
        this.points = new HashMap<>();
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public void clearPoints(){
        this.points.clear();
    }

    public void addPoint(float x, float y){
        this.points.put(x, y);
    }

    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
    }

    public void drawPoints(Canvas canvas){
        for (Map.Entry<Float, Float> entry : points.entrySet()){
            canvas.drawRect(mapper.cellRect(entry.getKey(), entry.getValue()), paint);
        }
    }

}
