// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data): the chart's line data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) { this.dataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets; }

    public List<ILineDataSet> getDataSets() { return dataSets; }
}
