// Stand-in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting.interfaces.dataprovider).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/**
 * Unlike the library's interface, this one extends nothing and lacks getAxis.
 */
public interface LineDataProvider {
    LineData getLineData();
}
