package com.garneno.kingpharmacist.healthcare;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/** X axis labels: the label at the value's index ("" outside the list). */
public class MyXAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> labels;

    public MyXAxisValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = Math.round(value);
        return i >= 0 && i < labels.size() ? labels.get(i) : "";
    }
}
