package com.garneno.kingpharmacist.healthcare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

/** A line chart inside a YScrollView: a gesture that starts on the chart scrolls the page only once it moves far enough up or down. */
public class NoDisableScrollLineChart extends LineChart {
    private YScrollView yScrollView;

    public NoDisableScrollLineChart(Context context) {
        super(context);
    }

    public NoDisableScrollLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setyScrollView(YScrollView yScrollView) {
        this.yScrollView = yScrollView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (yScrollView != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            yScrollView.setInChart(true);
        }
        return super.onTouchEvent(ev);
    }
}
