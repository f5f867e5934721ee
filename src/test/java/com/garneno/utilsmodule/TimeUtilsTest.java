package com.garneno.utilsmodule;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** Whole days between two dates, as the message list labels 昨天. */
public class TimeUtilsTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void dayDiffAcrossTheSpringClockChange() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // clocks go forward at 02:00 on 2026-03-29
        assertEquals(1, TimeUtils.getDayDiff("2026-03-29", "2026-03-30"));
    }
}
