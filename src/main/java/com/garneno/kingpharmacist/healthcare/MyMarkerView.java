/*
 * Chart marker that shows the highlighted entry's Y value as a rounded whole number.
 */
package com.garneno.kingpharmacist.healthcare;

import android.content.Context;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** The chart's marker over a highlighted reading: its value. */
public class MyMarkerView extends MarkerView {
    private final TextView content;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        content = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Math.round turns 72.5 into 73. The text is set before super.refreshContent, so the
        // library's own refresh sees the new value.
        content.setText(String.valueOf(Math.round(e.getY())));
        super.refreshContent(e, highlight);
    }
}
