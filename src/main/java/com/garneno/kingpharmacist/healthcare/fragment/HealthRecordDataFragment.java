/*
 * Turns blood-pressure history records into a line chart with a systolic and a diastolic series,
 * then configures the chart's axes, legend, marker and highlights. handleCharList builds two
 * ChartListBean series from the records. For each series it runs the fetchCharAttributes hook,
 * handleChartData to make entries and fill circleColors, and generateLineDataSet, while
 * calculateMinValue and calculateMaxValue widen the y range toward per-subtype reference bounds.
 * It then pads the x labels, puts any area data sets first and hands everything to LineChartView.
 * initView must have set lineChart and onCreate must have set mIHealthRecord before a chart is
 * drawn.
 */
package com.garneno.kingpharmacist.healthcare.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.healthcare.IHealthRecord;
import com.garneno.kingpharmacist.healthcare.KPIAllBean;
import com.garneno.kingpharmacist.healthcare.KPIUtils;
import com.garneno.kingpharmacist.healthcare.MyMarkerView;
import com.garneno.kingpharmacist.healthcare.MyXAxisValueFormatter;
import com.garneno.kingpharmacist.healthcare.NoDisableScrollLineChart;
import com.garneno.kingpharmacist.healthcare.PressureHistoryData;
import com.garneno.kingpharmacist.healthcare.activity.BloodPressureActivity;
import com.garneno.support.constants.HealthRecordSubType;
import com.garneno.support.utils.Conv;
import com.garneno.support.utils.LoggerUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Base for record fragments hosted by BloodPressureActivity. K is the type held in data and
 * returned by getData. Subclasses supply fetchData and may override fetchCharAttributes,
 * generateAreaLineDataSet, hasLegend and customizeLineChart to change how the chart is built.
 */
public abstract class HealthRecordDataFragment<K extends Parcelable> extends BaseFragment<BloodPressureActivity> {

    /**
     * Set only in initView. LineChartView uses it directly after its null-checked clear, so
     * initView must run before any chart is drawn.
     */
    NoDisableScrollLineChart lineChart;

    /**
     * 折线图颜色
     */
    protected String lineColor;
    /**
     * 圆点颜色列表
     */
    protected List circleColors;

    /**
     * Color string for normal points, passed to Color.parseColor in handleChartData. It must be a
     * color string that parseColor accepts whenever an entry is built.
     */
    protected String circleColor;
    /**
     * 数据标题
     */
    protected String name;

    /**
     * Payload returned by getData; nothing in the shown code assigns it.
     */
    protected K data;

    /**
     * Stored in every entry's HealthRecordChartData and switched on by calculateMinValue and
     * calculateMaxValue. It must be non-null when handleCharList reaches the range step, because a
     * switch on a null enum throws NullPointerException.
     */
    protected HealthRecordSubType healthRecordSubType;

    /**
     * Host activity seen as IHealthRecord; the range calculations read isFemale from it.
     */
    protected IHealthRecord mIHealthRecord;

    /**
     * Replaced with a new marker view on every LineChartView call.
     */
    protected MyMarkerView mv;

    public HealthRecordDataFragment() {
    }

    @Override
    protected void initView(View pParentView) {
        // The inflated layout must contain a NoDisableScrollLineChart with id lc_line, or the cast
        // or later calls fail.
        lineChart = (NoDisableScrollLineChart) pParentView.findViewById(R.id.lc_line);
        //设置数据为null时显示的文字
        lineChart.setNoDataText(null);
        LoggerUtils.d("HealthRecordDataFragment " + getClass().getSimpleName(), "initWithView");
    }

    /**
     * Subclasses load their records here and are expected to feed them to handleCharList.
     */
    public abstract void fetchData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement IHealthRecord; the
        // field is ready before any chart is drawn.
        mIHealthRecord = (IHealthRecord) getActivity();
    }

    public K getData() {
        return data;
    }

    /**
     * Hook per series index code. Returning true skips the default entry and data set building for
     * that series. The base returns false, so both series take the default path.
     */
    protected boolean fetchCharAttributes(int indexCode) {
        return false;
    }

    protected void handleCharList(final List<PressureHistoryData> list) {

        // Nothing is drawn when the fragment is detached or there are no records, so a previously
        // drawn chart stays as it was.
        if (getActivity() == null || list == null || list.isEmpty()) return;
        final List<KPIAllBean.ChartListBean> chartList = new ArrayList<>();
        String datetime, date;
        final KPIAllBean.ChartListBean systolicChartListBean = new KPIAllBean.ChartListBean();
        // Index codes 2 and 3 tag the systolic and diastolic series and are what
        // fetchCharAttributes receives.
        systolicChartListBean.setIndexCode(2);
        systolicChartListBean.setData(new ArrayList<String>());
        systolicChartListBean.setDataTime(new ArrayList<String>());
        final KPIAllBean.ChartListBean diastolicChartListBean = new KPIAllBean.ChartListBean();
        diastolicChartListBean.setIndexCode(3);
        diastolicChartListBean.setData(new ArrayList<String>());
        diastolicChartListBean.setDataTime(new ArrayList<String>());
        // The systolic series is first in chartList, so its data set is added before the diastolic
        // one.
        chartList.add(systolicChartListBean);
        chartList.add(diastolicChartListBean);
        for (PressureHistoryData pressureHistoryData : list) {
            datetime = pressureHistoryData.getMeasureAt();
            // Skips records with no timestamp or only spaces, since splitting a string of spaces
            // yields an empty array. Only the text before the first space is kept, and
            // handleChartData parses it with the yyyy-MM-dd pattern.
            if (TextUtils.isEmpty(datetime) || datetime.split(" ").length == 0) {
                continue;
            }
            date = datetime.split(" ")[0];
            // Both series get the same date for every kept record, so their data and date lists
            // stay the same length and pass the size check below.
            systolicChartListBean.getDataTime().add(date);
            diastolicChartListBean.getDataTime().add(date);

            // The raw string is stored; the float conversion is used only for tracking the
            // extreme.
            systolicChartListBean.getData().add(pressureHistoryData.getSystolic());
            // Only the systolic maximum is tracked here, since it bounds the top of the chart.
            float systolic = Conv.NDFloat(pressureHistoryData.getSystolic());
            if (systolic > systolicChartListBean.getDataMax()) {
                systolicChartListBean.setDataMax(systolic);
            }

            diastolicChartListBean.getData().add(pressureHistoryData.getDiastolic());
            float diastolic = Conv.NDFloat(pressureHistoryData.getDiastolic());
            // Only the diastolic minimum is tracked, and a stored 0 counts as unset so the first
            // record always sets it. For diastolic values 80, 75 and 90 the minimum ends at 75.
            if (diastolicChartListBean.getDataMin() == 0 || diastolic < diastolicChartListBean.getDataMin()) {
                diastolicChartListBean.setDataMin(diastolic);
            }

        }

        // 0 means not yet set for both values across the series loop.
        float minValue = 0f,
                maxValue = 0f;

        KPIAllBean.ChartListBean chartListBean;
        List<ILineDataSet> sets = new ArrayList<>();
        List<String> x_descs = new ArrayList<>();
        // Runs over both series. Each pass may lower minValue and raise maxValue, so the final
        // range covers every series drawn.
        for (int i = 0; i < chartList.size(); i++) {
            chartListBean = chartList.get(i);
            // Reset per series because handleChartData appends one color per entry, and
            // generateLineDataSet needs that list to line up with this series' entries only.
            circleColors = new LinkedList<>();
            if (fetchCharAttributes(chartListBean.getIndexCode())) {
            } else if (chartListBean != null && chartListBean.getDataTime() != null && !chartListBean.getDataTime().isEmpty() && chartListBean.getData() != null && !chartListBean.getData().isEmpty() && chartListBean.getData().size() == chartListBean.getDataTime().size()) {
                // Reached only when the date and value lists are non-empty and equal in length,
                // since handleChartData indexes both by the same position.
                List<Entry> y_values = new ArrayList<>();
                // Only the first series that arrives with an empty x_descs writes labels. The
                // second reuses them, which holds because both series share the same dates.
                handleChartData(y_values, x_descs, chartListBean);
                if (!y_values.isEmpty() && !x_descs.isEmpty()) {
                    if (minValue == 0 || minValue > chartListBean.getDataMin()) {
                        minValue = chartListBean.getDataMin();
                    }
                    if (maxValue == 0 || maxValue < chartListBean.getDataMax()) {
                        maxValue = chartListBean.getDataMax();
                    }
                    //计算出最小值和最大值，与标注的范围比较，防止特别小或特别大的值，把绘制比例搞坏
                    minValue = calculateMinValue(minValue);
                    maxValue = calculateMaxValue(maxValue);
                    LineDataSet lineDataSet = generateLineDataSet(y_values, name, lineColor, circleColors);
                    sets.add(lineDataSet);
                }
            }
        }
        //天数不足7天时，添加无效点，确保界面显示关系
        if (x_descs.size() < 7) {
            // Pads up to 7 labels with "--". For 4 measurement dates, 3 placeholders are added to
            // make 7.
            int size = x_descs.size();
            for (int i = 0; i < ((7 - size)); i++) {
                x_descs.add("--");
            }
        }
        // Built for the padded label count and inserted at index 0, so area sets sit behind and
        // before the measurement sets. When the hook returns null, only measurement sets remain.
        List<LineDataSet> listArea = generateAreaLineDataSet(x_descs.size());
        if (listArea != null && listArea.size() > 0) {
            sets.addAll(0, listArea);
        }
        if (!sets.isEmpty()) {
            LineData lineData = new LineData(sets);
            // Truncates the minimum and rounds the maximum up by adding 1 before truncating, so
            // 139.0 becomes 140. A maxValue of 0 gives 1, which is replaced with 140 as a default
            // top.
            int minMod = (int) minValue;
            int maxMod = (int) (maxValue + 1);
            if (maxMod == 1) {
                maxMod = 140;
            }
            //区域数据集之外的数据集数量
            int diff = lineData.getDataSets().size() - (listArea != null ? listArea.size() : 0);
            LineChartView(lineData, minMod, maxMod, x_descs, diff);
        }
    }

    /**
     * Turns one series into chart entries. An entry's x is its position i in the bean's lists, so
     * it lines up with the x label at the same index. Labels are written only when x_descs starts
     * empty. Values at or below 0 get a label but no entry, which leaves a gap in the line, and
     * circleColors gains exactly one color per entry added, in the same order as y_values.
     */
    protected void handleChartData(List<Entry> y_values, List<String> x_descs, KPIAllBean.ChartListBean chartListBean) {
        float value;
        String date;
        Entry entry;
        boolean isSetX = x_descs.isEmpty();
        for (int i = 0; i < chartListBean.getData().size(); i++) {
            value = Conv.NDFloat(chartListBean.getData().get(i));
            date = chartListBean.getDataTime().get(i);
            // Joda-Time throws if the date text does not match yyyy-MM-dd, which aborts the whole
            // chart build.
            DateTime dateTime = DateTime.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd"));
            if (isSetX) {
                // Month and day without leading zeros, so the 5th day of the 3rd month becomes
                // 3/5.
                x_descs.add(dateTime.getMonthOfYear() + "/" + dateTime.getDayOfMonth());
            }
            if (value <= 0) {
                continue;
            }

            entry = new Entry(i, value);

            HealthRecordChartData healthRecordChartData = new HealthRecordChartData();
            healthRecordChartData.setHealthRecordSubType(healthRecordSubType);

            // Abnormal flags are used only when the list is at least as long as the data.
            // Otherwise every point gets circleColor.
            if (chartListBean.getAbnormal() != null && chartListBean.getAbnormal().size() >= chartListBean.getData().size()) {
                // A flag above 0 paints the point with the fixed abnormal color; a null or
                // non-positive flag uses circleColor.
                if (chartListBean.getAbnormal().get(i) != null && chartListBean.getAbnormal().get(i) > 0) {
                    healthRecordChartData.setCircleColor("#ff5b47");
                    circleColors.add(Color.parseColor("#ff5b47"));
                } else {
                    healthRecordChartData.setCircleColor(circleColor);
                    circleColors.add(Color.parseColor(circleColor));
                }
            } else {
                healthRecordChartData.setCircleColor(circleColor);
                circleColors.add(Color.parseColor(circleColor));
            }
            // The payload lets the marker view read the point's color and subtype when it is
            // highlighted.
            entry.setData(healthRecordChartData);
            y_values.add(entry);
        }
    }

    /**
     * Builds one styled curve. circleColors must have one color per entry in yVals, in order, and
     * lineColor must be a color string that Color.parseColor accepts.
     */
    protected LineDataSet generateLineDataSet(List<Entry> yVals, String name, String lineColor, List circleColors) {
        LineDataSet lineDataSet = new LineDataSet(yVals, name);
        lineDataSet.setColor(Color.parseColor(lineColor));
        //圆点颜色
        lineDataSet.setCircleColors(circleColors);
        lineDataSet.setCircleRadius(3f);
        //圆点实心
        lineDataSet.setDrawCircleHole(false);
        //不绘制高亮指示线
        lineDataSet.setDrawHighlightIndicators(false);
        //CUBIC_BEZIER:为贝塞尔曲线   LINEAR：折线
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawValues(false);
        return lineDataSet;
    }

    /**
     * Hook for background band data sets sized to num x positions. The base returns null, which
     * handleCharList treats as having no area sets.
     */
    protected List<LineDataSet> generateAreaLineDataSet(int num) {
        return null;
    }

    /**
     * 计算最小值比较值
     */
    private float calculateMinValue(float minValue) {
        // Lowers the axis minimum to the subtype's reference lower bound when that bound is below
        // the data. For xy_ssy, a minimum of 75 becomes 60 and a minimum of 55 stays 55. Subtypes
        // not listed keep 0, which leaves the value unchanged.
        float compareMinValue = 0;
        boolean isFemale = mIHealthRecord.isFemale();
        switch (healthRecordSubType) {
            case xz_gysz:
                compareMinValue = 0.56f;
                break;
            case xz_zdgc:
                compareMinValue = 2.8f;
                break;
            case xz_gmdzdb:
                compareMinValue = 1.04f;
                break;
            case xz_dmdzdb:
                compareMinValue = 3.37f;
                break;
            case ns_ns:
                if (isFemale) {
                    compareMinValue = 90;
                } else {
                    compareMinValue = 90;
                }
                break;
            case tx_bmi:
                compareMinValue = 18.5f;
                break;
            case xy_ssy:
            case xy_szy:
                compareMinValue = 60f;
                break;
        }
        if (compareMinValue != 0 && compareMinValue < minValue) {
            return compareMinValue;
        }
        return minValue;
    }

    /**
     * 计算最大值比较值
     */
    private float calculateMaxValue(float maxValue) {
        // Raises the axis maximum to the subtype's reference upper bound when the data sits below
        // it. For xy_szy, 120 becomes 139 and 150 stays 150. For ns_ns the bound depends on
        // isFemale: 350 or 420.
        float compareMaxValue = 0;
        boolean isFemale = mIHealthRecord.isFemale();
        switch (healthRecordSubType) {
            case xz_gysz:
                compareMaxValue = 1.69f;
                break;
            case xz_zdgc:
                compareMaxValue = 5.17f;
                break;
            case xz_gmdzdb:
                compareMaxValue = 1.53f;
                break;
            case xz_dmdzdb:
                compareMaxValue = 3.37f;
                break;
            case ns_ns:
                if (isFemale) {
                    compareMaxValue = 350;
                } else {
                    compareMaxValue = 420;
                }
                break;
            case tx_bmi:
                compareMaxValue = 23.9f;
                break;
            case xy_ssy:
            case xy_szy:
                compareMaxValue = 139f;
                break;

        }
        if (compareMaxValue != 0 && compareMaxValue > maxValue) {
            return compareMaxValue;
        }
        return maxValue;
    }

    /**
     * Applies the full chart style, loads the data and highlights points. minValue and maxValue
     * fix both y axes. x_descs supplies the x labels, and diff is the first data set index that
     * gets a highlight.
     */
    protected void LineChartView(LineData mLineData, float minValue, float maxValue, List<String> x_descs, int diff) {

        if (lineChart != null) {
            lineChart.clear();
        }

        Resources resources = getResources();

        Description description = new Description();

        description.setText("");

        // Runs before the default settings below, so any setting the hook changes that is also set
        // below is overwritten.
        customizeLineChart();

        //关闭日志输出
        lineChart.setLogEnabled(false);
        //放在底部
        lineChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //在图表内的水平布局下充当中间值(即内容居中），否则默认居左
        lineChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //是否展示说明文字
        lineChart.getLegend().setEnabled(hasLegend());
        //设置基数圆点形状
        lineChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        //给每个图的说明文字之间的间距
        lineChart.getLegend().setXEntrySpace(20f);
        //缩进使说明文字向左偏移
        lineChart.getLegend().setXOffset(-15f);
        //设置描述文本
        lineChart.setDescription(description);
        //旋转屏幕时保持位置
        lineChart.setKeepPositionOnRotation(true);
        //是否显示表格颜色
        lineChart.setDrawGridBackground(false);
        //启动点击
        lineChart.setTouchEnabled(true);
        //启动拖拽
        lineChart.setDragEnabled(true);
        //支持缩放
        lineChart.setScaleEnabled(false);
        //X轴支持缩放
        lineChart.setScaleXEnabled(false);
        //Y轴支持缩放
        lineChart.setScaleYEnabled(false);
        //X和Y比例一起缩放
        lineChart.setPinchZoom(false);
        //支持双击放大
        lineChart.setDoubleTapToZoomEnabled(true);
        //拖拽时支持高亮
        lineChart.setHighlightPerDragEnabled(true);
        //说明文字颜色
        lineChart.getLegend().setTextColor(resources.getColor(R.color.healthreport_grey));


        //适配屏幕
        lineChart.fitScreen();

        //x轴
        XAxis xAxis = lineChart.getXAxis();
        //位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴网格线
        xAxis.setDrawGridLines(false);
        //显示x轴数字
        xAxis.setDrawLabels(true);
        //使用自定义格式化器来格式化x轴
        xAxis.setValueFormatter(new MyXAxisValueFormatter(x_descs));
        //数字向下偏移
        xAxis.setYOffset(15f);
        //防止x轴两侧的值被切掉，会在x轴两侧两点pading 两端的顶点才会被显示
        xAxis.setAvoidFirstLastClipping(true);
        //设置间隔单位
        xAxis.setGranularity(1f);
        //启用单位
        xAxis.setGranularityEnabled(true);
        //最大值多留0.1，保证最后一个点能完整显示
        xAxis.setAxisMaximum(x_descs.size() - 1 + 0.1f);
        // Labels come from x_descs by position, so placeholder "--" slots show as labels too.
        xAxis.setTextColor(resources.getColor(R.color.index_tv_4e));

        //左侧y轴
        YAxis leftYAxis = lineChart.getAxisLeft();
        //Y轴标签数
        leftYAxis.setLabelCount(5);
        //限制线绘制在数据后面
        leftYAxis.setDrawLimitLinesBehindData(true);
        //设置Y轴坐标最大值
        leftYAxis.setAxisMaximum(maxValue);
        //设置Y轴坐标最小值
        leftYAxis.setAxisMinimum(minValue);
        //不绘制Y轴线
        leftYAxis.setDrawAxisLine(false);
        // The right axis below mirrors the left axis's range and label count without labels, so
        // grid lines match on both sides.
        leftYAxis.setGridColor(resources.getColor(R.color.light_grey));
        leftYAxis.setDrawTopYLabelEntry(true);

        //右侧Y轴
        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(true);
        //不显示右侧y轴数字
        rightYAxis.setDrawLabels(false);
        //Y轴标签数
        rightYAxis.setLabelCount(5);
        rightYAxis.setDrawLimitLinesBehindData(true);
        //设置Y轴坐标最大值
        rightYAxis.setAxisMaximum(maxValue);
        //设置Y轴坐标最小值
        rightYAxis.setAxisMinimum(minValue);
        //不绘制Y轴线
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setGridColor(resources.getColor(R.color.light_grey));
        rightYAxis.setDrawTopYLabelEntry(true);

        //标记栏
        mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        // A new marker is created on every call and replaces the previous one.
        lineChart.setMarker(mv);


        //把数据加入其中
        lineChart.setData(mLineData);

        //禁止在偏移时绘制曲线超出Y轴坐标范围
        lineChart.setClipValuesToContent(true);
        //X方向最多可见范围
        lineChart.setVisibleXRangeMaximum(6.2f);
        //LineChart在X轴的显示范围小于数据个数时，会自动移动至图形最右端
        if (x_descs.size() - 1 > 6) {
            // With more than 7 labels only about 7 fit in the 6.2 visible range, so the view jumps
            // to the far right to show the newest dates.
            lineChart.moveViewToX(Integer.MAX_VALUE);
        }
        // Counts real labels by dropping "--" placeholders. With 4 dates padded to 7, num is 4.
        int num = x_descs.size();
        for (String s : x_descs) {
            if (s.contains("--")) {
                num--;
            }
        }
        //选定的数据索引
        List<Highlight> highlightList = new ArrayList<>();
        // One highlight per data set index from diff to the last. Each uses num as its x value, no
        // y value and the index as its data set.
        for (int i = diff; i < mLineData.getDataSets().size(); i++) {
            //最新增加的数据为x坐标上最后一个y值
            Highlight hightlight = new Highlight(Float.valueOf(num), Float.NaN, i);
            highlightList.add(hightlight);
        }

        int size = highlightList.size();
        Highlight[] highs = highlightList.toArray(new Highlight[size]);
        lineChart.highlightValues(highs);
        lineChart.animate();
    }

    /**
     * Payload attached to each chart entry, carrying the point's circle color and subtype so they
     * can travel through a Parcel.
     */
    public static class HealthRecordChartData implements Parcelable {

        private HealthRecordSubType healthRecordSubType;
        private String circleColor;


        public HealthRecordSubType getHealthRecordSubType() {
            return healthRecordSubType;
        }

        public void setHealthRecordSubType(HealthRecordSubType healthRecordSubType) {
            this.healthRecordSubType = healthRecordSubType;
        }

        public String getCircleColor() {
            return circleColor;
        }

        public void setCircleColor(String circleColor) {
            this.circleColor = circleColor;
        }

        public HealthRecordChartData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the enum ordinal, or -1 for null. The reader below must read the same fields
            // in the same order, and the ordinals depend on the enum's declaration order.
            dest.writeInt(this.healthRecordSubType == null ? -1 : this.healthRecordSubType.ordinal());
            dest.writeString(this.circleColor);
        }

        protected HealthRecordChartData(Parcel in) {
            int tmpHealthRecordSubType = in.readInt();
            // -1 restores null; any other value indexes HealthRecordSubType.values().
            this.healthRecordSubType = tmpHealthRecordSubType == -1 ? null : HealthRecordSubType.values()[tmpHealthRecordSubType];
            this.circleColor = in.readString();
        }

        public static final Parcelable.Creator<HealthRecordChartData> CREATOR = new Parcelable.Creator<HealthRecordChartData>() {
            @Override
            public HealthRecordChartData createFromParcel(Parcel source) {
                return new HealthRecordChartData(source);
            }

            @Override
            public HealthRecordChartData[] newArray(int size) {
                return new HealthRecordChartData[size];
            }
        };
    }

    /**
     * 图表说明文字可见性
     */
    protected boolean hasLegend() {
        // Hook read by LineChartView to show or hide the legend; the base shows it.
        return true;
    }

    protected void customizeLimitYAxis(YAxis leftYAxis){
    }

    /**
     * Hook called near the start of LineChartView for subclass chart setup.
     */
    protected void customizeLineChart(){

    }

    /**
     * Returns null for a null level or for the constant at ordinal 1, and the level's description
     * otherwise. The overloads below repeat this rule for the other KPIUtils enums.
     */
    public String filterAbnormal(KPIUtils.KPIOthers kpiOthers) {
        return (kpiOthers == null || kpiOthers.ordinal() == 1) ? null : kpiOthers.getDesc();
    }

    public String filterAbnormal(KPIUtils.KPIBMI kpiOthers) {
        return (kpiOthers == null || kpiOthers.ordinal() == 1) ? null : kpiOthers.getDesc();
    }

    public String filterAbnormal(KPIUtils.KPIPluse kpiOthers) {
        return (kpiOthers == null || kpiOthers.ordinal() == 1) ? null : kpiOthers.getDesc();
    }

    public String filterAbnormal(KPIUtils.KPIYTB kpiOthers) {
        return (kpiOthers == null || kpiOthers.ordinal() == 1) ? null : kpiOthers.getDesc();
    }

    public String filterAbnormal(KPIUtils.KPIXY kpiOthers) {
        return (kpiOthers == null || kpiOthers.ordinal() == 1) ? null : kpiOthers.getDesc();
    }

    /**
     * Shows the text only when it is non-empty, so a null result from filterAbnormal hides the
     * view.
     */
    public void setAbnormalTextView(TextView tv, String text){
        if(!TextUtils.isEmpty(text)) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }else{
            tv.setVisibility(View.GONE);
        }
    }

}
