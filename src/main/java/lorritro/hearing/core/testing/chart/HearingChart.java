/*
 * Custom View that draws a hearing chart: an x axis over eleven fixed frequencies in Hz, a y axis
 * over 27 levels from -10 to 120 in steps of 5 dBHL, shaded limit cells, a touch cursor and any
 * number of result data sets. One ChartAxis built at construction converts between data values and
 * pixels and is shared by both axes, the cursor drawer and the limit renderer; onSizeChanged and
 * setOffset give it the plot rectangle. XML attributes fix the insets, text size and a packed
 * chart-type word. onDraw paints limits, axes and grids, cursor, then data sets, so later layers
 * sit on top. A registered TouchListener gets the data values of each touch-down.
 */
package lorritro.hearing.core.testing.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lorritro.hearing.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>听力图表视图</h1>
 * <p>
 * 具有类似曲线的图形显示。
 * 兼具触摸事件，当触摸时有相关响应。
 *
 * ChartView
 */
public class HearingChart extends View {

    // 常量 ------------------------------------------------------------------

    /** 5模式 */
    public static final int MODE_FIVE = 5;
    /** 3模式 */
    public static final int MODE_THREE = 3;
    public static final int SIZE_32 = 32;
    public static final int SIZE_16 = 16;
    public static final int SIZE_8 = 8;
    public static final int LARGE_WIDTH = 2560;
    public static final int MEDIUM_WIDTH = 1536;
    public static final int SMALL_WIDTH = 320;
    public static final int NARROW_WIDTH = 192;

    /** 听图类型 */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;

    public static final int TEXT_SIZE_25 = 25;
    public static final int LABEL_COUNT_7 = 7;
    public static final int LABEL_COUNT_15 = 15;
    public static final int LABEL_COUNT_27 = 27;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_ONE = 1;
    private static final String TAG = "ChartView";
    /** 表格宽高 */
    private float viewWidth = 0f;
    private float viewHeight = 0f;
    /** 表格实际布局开辟的坐标起始 */
    private float offsetStart = 30f;
    /** 表格实际布局结束的坐标 */
    private float offsetEnd = 30f;
    /** 表格实际布局开辟的坐标起始 */
    private float offsetTop = 30f;
    /** 表格实际布局开辟的坐标结束 */
    private float offsetBottom = 30f;
    /**
     * Always reassigned by parseChartType during construction, so the TYPE_THREE initializer never
     * reaches the axes.
     */
    private int chartType = TYPE_THREE; // 图表类型
    /** 视图内边框 */
    private RectF contentRect = new RectF();
    /**
     * fullRect spans the whole view and contentRect the inset plot area; both are updated in place
     * with set(), never reassigned.
     */
    private RectF fullRect = new RectF();
    private VerticalGridChart xAxis;
    private HorizontalGridChart yAxis;
    /**
     * Decoded from the packed type attribute; both reach the axes as label offsets.
     */
    private int xLabelCount = 7;
    private int yLabelCount = 3;
    private ChartAxis coordinateMapper;
    private List<ResultDataSet> dataSets;
    private CursorDrawer touchSet;
    private LimitRenderer limitRenderer;
    private TouchListener tableListener;

    public HearingChart(Context context) {
        this(context, null, 0);
    }

    public HearingChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HearingChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.HearingChart);

        // The shared offset defaults to 25 px and is the fallback for each side, so a per-side
        // attribute overrides only its own edge.
        float defOffset = typeArr.getDimension(R.styleable.HearingChart_hearing_cv_offset, 25);
        offsetStart = typeArr.getDimension(R.styleable.HearingChart_hearing_cv_offsetStart, defOffset);
        offsetEnd = typeArr.getDimension(R.styleable.HearingChart_hearing_cv_offsetEnd, defOffset);
        offsetTop = typeArr.getDimension(R.styleable.HearingChart_hearing_cv_offsetTop, defOffset);
        offsetBottom = typeArr.getDimension(R.styleable.HearingChart_hearing_cv_offsetBottom, defOffset);

        parseChartType(typeArr.getInt(R.styleable.HearingChart_hearing_cv_type, 0));

        float textSize = typeArr.getDimension(R.styleable.HearingChart_hearing_cv_text_size, 25);

        typeArr.recycle();

        // The mapper is built before the axes because each axis is given it, and the axis value
        // arrays become its x and y scales.
        coordinateMapper = new ChartAxis(chartType);

        //region set X axis
        xAxis = new VerticalGridChart(chartType);
        xAxis.setUnit("Hz");
        xAxis.setLabelOffset(xLabelCount);
        xAxis.setTextSize(textSize);
        xAxis.setValues(new float[]{125, 250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000});
        coordinateMapper.setXValues(xAxis.values);
        xAxis.setMapper(coordinateMapper);
        //endregion


        //region set Y axis
        yAxis = new HorizontalGridChart();
        yAxis.setUnit("dBHL");
        yAxis.setLabelOffset(yLabelCount);
        yAxis.setTextSize(textSize);
        yAxis.setValues(new float[]{-10f, -5f, 0f, 5f, 10f, 15f, 20f, 25f, 30f, 35f, 40f, 45f,
                50f, 55f, 60f, 65f, 70f, 75f, 80f, 85f, 90f, 95f, 100f, 105f, 110f, 115f, 120f});
        yAxis.setLabelCount(2);
        coordinateMapper.setYValues(yAxis.values);
        yAxis.setMapper(coordinateMapper);
        //endregion

        // touch set
        touchSet = new CursorDrawer(contentRect, coordinateMapper);

        limitRenderer = new LimitRenderer(coordinateMapper);

        dataSets = new ArrayList<>();
    }

    /**
     * 在曲线图基础上绘制数据集图形
     *
     * @param canvas
     */
    private void drawDataSets(Canvas canvas) {

        for (ResultDataSet dataSet : dataSets) {
            // A new Paint per data set per frame carries that set's color and stroke; round caps
            // and joins smooth the polyline corners.
            Paint linePaint = new Paint();
            linePaint.setColor(dataSet.getPaintColor());
            linePaint.setStrokeWidth(dataSet.getPainStrokeWidth());
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setStrokeJoin(Paint.Join.ROUND);
            linePaint.setAntiAlias(true);

            // set line
            if (dataSet.isLine()) {
                drawLine(canvas, linePaint, dataSet.getEntryList());
            }
            drawPoints(canvas, linePaint, dataSet.getPointRadius(), dataSet.getEntryList());
        }
    }

    private void drawPoints(Canvas canvas, Paint paint, float radius, List<ResultEntry> list) {

        for (ResultEntry obj : list) {
            float x = coordinateMapper.xToPixel(obj.getValueX());
            float y = coordinateMapper.yToPixel(obj.getValueY());

            SymbolDrawer.drawSymbol(canvas, paint, radius, obj.getPointType(), obj.getPointState(), x, y);
        }
    }

    private void drawLine(Canvas canvas, Paint paint, List<ResultEntry> list) {

        Path listPath = new Path();
        // Joins entries in list order, which ResultDataSet keeps ascending by x; an empty list
        // gives an empty path and draws nothing.
        for (int i = 0; i < list.size(); i++) {
            ResultEntry item = list.get(i);
            if (i == 0) {
                listPath.moveTo(coordinateMapper.xToPixel(item.getValueX()), coordinateMapper.yToPixel(item.getValueY()));
            } else {
                listPath.lineTo(coordinateMapper.xToPixel(item.getValueX()), coordinateMapper.yToPixel(item.getValueY()));
            }
        }
        canvas.drawPath(listPath, paint);
    }

    public static boolean isFiveMode(int symbolType) {
        // Reads bits 9 to 11; 5 << 9 = 2560 matches MODE_FIVE.
        return ((symbolType >> 9) & 0x07) == MODE_FIVE;
    }

    public static boolean isThreeMode(int symbolType) {
        // Reads bits 0 to 2 only, so 3, 11 and 19 all count as three mode.
        return (symbolType & 0x07) == MODE_THREE;
    }

    public static boolean isThreeStyle(int symbolType) {
        // Reads bits 6 to 8; 3 << 6 = 192 matches TYPE_THREE.
        return ((symbolType >> 6) & 0x07) == TYPE_THREE;
    }

    /**
     * Decodes the packed hearing_cv_type attribute: bits 0-1 pick the chart type, bits 2-6 the x
     * label count, bits 7-8 the y label count, with unknown codes falling back to TYPE_ONE, 7 and
     * 3. For 191: 191 & 3 = 3, (191 >> 2) & 0x1F = 15, (191 >> 7) & 0x03 = 1. An absent attribute
     * (0) yields TYPE_ONE, 7 and 3.
     */
    private void parseChartType(int chartTypeFromXml) {
        // chart type
        switch (chartTypeFromXml & 0x03) {
            case TYPE_ONE:
                this.chartType = TYPE_ONE;
                break;
            case TYPE_THREE:
                this.chartType = TYPE_THREE;
                break;
            default:
                this.chartType = TYPE_ONE;
                break;
        }

        // level
        switch ((chartTypeFromXml >> 2) & 0x1F) {
            case LABEL_COUNT_7:
                this.xLabelCount = LABEL_COUNT_7;
                break;
            case LABEL_COUNT_15:
                this.xLabelCount = LABEL_COUNT_15;
                break;
            case LABEL_COUNT_27:
                this.xLabelCount = LABEL_COUNT_27;
                break;
            // The x field also accepts 25, the same number as TEXT_SIZE_25.
            case TEXT_SIZE_25:
                this.xLabelCount = TEXT_SIZE_25;
                break;
            default:
                this.xLabelCount = LABEL_COUNT_7;
                break;
        }

        // level
        switch ((chartTypeFromXml >> 7) & 0x03) {
            case LEVEL_ONE:
                this.yLabelCount = LEVEL_ONE;
                break;
            case LEVEL_THREE:
                this.yLabelCount = LEVEL_THREE;
                break;
            default:
                this.yLabelCount = LEVEL_THREE;
                break;
        }
    }

    /**
     * These change the cursor drawer only and do not call invalidate, so the cursor updates on the
     * next redraw.
     */
    public void hideTouch() {
        touchSet.clearPosition();
    }

    public void setTouchPoint(float x, float y) {
        touchSet.setPosition(x, y);
    }

    /**
     * 设置触摸框模式
     *
     * @param layer
     */
    public void setTouchMode(int layer) {
        // Each layer goes through addFlag and stays until clearTouch calls clearFlags.
        touchSet.addFlag(layer);
    }

    /**
     * 添加数据集
     *
     * @param dataSet dataSet
     */
    public void addDataSet(ResultDataSet dataSet) {
        // Requires a non-null list; after setDataSets(null) this throws NullPointerException. No
        // redraw is requested.
        this.dataSets.add(dataSet);
    }

    public void clearTouch() {
        touchSet.clearFlags();
    }

    public void addLimitPoint(float x, float y) {
        limitRenderer.addPoint(x, y);
    }

    /**
     * 清除所有限界点
     */
    public void clearLimitPoints() {
        limitRenderer.clearPoints();
    }

    /**
     * 获取触摸集对象
     *
     * @return the {@link CursorDrawer} instance of this touch set.
     */
    public CursorDrawer getTouchSet() {
        return touchSet;
    }

    public VerticalGridChart getXAxis() {
        return xAxis;
    }

    public HorizontalGridChart getYAxis() {
        return yAxis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Limit cells go first so grid lines, cursor and data painted afterwards stay visible over
        // them.
        if (limitRenderer != null) {
            limitRenderer.drawPoints(canvas);
        }

        // X轴
        if (xAxis != null) {
            // drawAxis gets both the full view and the plot area so labels can use the inset
            // margin; drawGrid gets only the plot area.
            xAxis.drawAxis(canvas, fullRect, contentRect);
            xAxis.drawGrid(canvas, contentRect);
        }

        // Y轴
        if (yAxis != null) {
            yAxis.drawAxis(canvas, fullRect, contentRect);
            yAxis.drawGrid(canvas, contentRect);
        }

        if (touchSet != null) {
            touchSet.draw(canvas);
        }

        if (dataSets != null && dataSets.size() > 0) {
            drawDataSets(canvas);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;

        // Plot area is the view minus the four insets; a 1000 x 600 view with 25 px insets gives
        // (25, 25, 975, 575).
        contentRect.set(offsetStart, offsetTop, viewWidth - offsetEnd, viewHeight - offsetBottom);

        fullRect.set(0, 0, w, h);

        // Mapper bounds must follow the new size before the next draw or touch, since every
        // value-to-pixel conversion depends on them.
        coordinateMapper.setBounds(contentRect);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tableListener != null) {
            // Only touch-down is handled, and only with a listener registered; without one the
            // cursor does not follow touches.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pixels become data values through the mapper, so the cursor and listener get
                    // frequency and level values rather than pixels.
                    Float x = coordinateMapper.pixelToX(event.getX());
                    Float y = coordinateMapper.pixelToY(event.getY());
                    touchSet.setPosition(x, y);
                    tableListener.onTouch(x, y);
                    // Requests a redraw so the moved cursor appears.
                    invalidate();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDataSets(List<ResultDataSet> dataSets) {
        // Keeps the caller's list by reference, so later changes to it show on the next draw.
        this.dataSets = dataSets;
    }

    public void setLimitColor(int color) {
        limitRenderer.setColor(color);
    }

    /**
     * 设置曲线图距离周边偏移的距离
     *
     * @param offset 偏移距离
     */
    public void setOffset(float offset) {
        // One offset is applied to all four sides. Before the first size change viewWidth and
        // viewHeight are 0, and the next onSizeChanged re-applies this offset.
        offsetStart = offsetEnd = offsetTop = offsetBottom = offset;
        contentRect.set(offset, offset, viewWidth - offset, viewHeight - offset);
        coordinateMapper.setBounds(contentRect);
        invalidate();
    }

    public void setTableListener(TouchListener listener) {
        this.tableListener = listener;
    }

    public void setTouchColor(int color) {
        touchSet.setColor(color);
    }

    public void setTouchPaintWidth(float width) {
        touchSet.setStrokeWidth(width);
    }

    public void setTouchStyle(int style) {
        touchSet.setMode(style);
    }

    /**
     * 设置图表类型
     *
     * @param type
     */
    public void setType(int type) {
        // Any value other than 1 or 3 becomes TYPE_ONE; unlike the XML path it leaves the label
        // counts alone and updates the x axis mode and mapper scale in place.
        this.chartType = type != TYPE_ONE && type != TYPE_THREE ? TYPE_ONE : type;
        xAxis.setMode(this.chartType);
        coordinateMapper.setScaleType(this.chartType);

        invalidate();
    }

    /**
     * Receives the data-space x and y of a touch-down, already converted by the mapper.
     */
    public interface TouchListener {
        void onTouch(float valueX, float valueY);
    }
}
