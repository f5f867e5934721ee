// Stand-in for MPAndroidChart's LegendEntry (com.github.mikephil.charting.components): one legend label.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    /**
     * Defaults to 0 here, not MPAndroidChart's ColorTemplate.COLOR_NONE.
     */
    public int formColor;

    public LegendEntry() { }

    public LegendEntry(String label, Legend.LegendForm form, int formColor) {
        this.label = label;
        this.form = form;
        this.formColor = formColor;
    }
}
