// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): the row of data set
// labels under (or over) the chart, with extra entries a caller may add.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    private LegendForm form = LegendForm.SQUARE;
    private LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
    private float xEntrySpace = 6f;
    private List<LegendEntry> extra = Collections.emptyList();

    public void setForm(LegendForm form) { this.form = form; }

    public LegendForm getForm() { return form; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontal = value; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontal; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { vertical = value; }

    public LegendVerticalAlignment getVerticalAlignment() { return vertical; }

    /**
     * Stores the spacing as given; MPAndroidChart converts it from dp to pixels.
     */
    public void setXEntrySpace(float space) { xEntrySpace = space; }

    public float getXEntrySpace() { return xEntrySpace; }

    public void setExtra(List<LegendEntry> entries) { extra = entries == null ? Collections.<LegendEntry>emptyList() : entries; }

    public void setExtra(LegendEntry[] entries) { setExtra(entries == null ? null : Arrays.asList(entries)); }

    public void setExtra(int[] colors, String[] labels) {
        List<LegendEntry> list = new ArrayList<>();
        for (int i = 0; i < Math.min(colors.length, labels.length); i++) list.add(new LegendEntry(labels[i], LegendForm.DEFAULT, colors[i]));
        setExtra(list);
    }

    public List<LegendEntry> getExtraEntries() { return extra; }
}
