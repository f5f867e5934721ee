/*
 * Overrides only format, so the base class's ticking shows this text; for example, 3725000 ms
 * becomes 01小时02分05秒.
 */
package com.jk.libbase.weiget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * The prescription's purchase countdown: "HH小时mm分ss秒".
 */
public class DsCountDownViewForPres extends DsCountDownView {

    public DsCountDownViewForPres(Context context) {
        super(context);
    }

    public DsCountDownViewForPres(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String format(long millis) {
        // Leftover milliseconds are dropped, so 999 ms shows as zero seconds.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d小时%02d分%02d秒", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
