/*
 * Checks getCurGold of two FormulaUtils copies under a German locale, which writes decimals with a
 * comma: 60000 steps must give 3 coins and 500 steps 0. The locale read when the test instance is
 * made is put back after each test.
 */
package com.garneno.steptowinmodule.utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The day's coins from the step count, on a phone whose language writes decimals with a comma. */
@RunWith(RobolectricTestRunner.class)
public class FormulaUtilsTest {

    /**
     * Read before the test changes the default, so restoreLocale can put the original back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void coinLimitsOnACommaDecimalLocale() {
        Locale.setDefault(Locale.GERMANY);
        assertEquals(3f, FormulaUtils.getInstance().getCurGold(60000), 0f);
        assertEquals(0f, FormulaUtils.getInstance().getCurGold(500), 0f);
        assertEquals(3f, com.ixretec.utils.FormulaUtils.getInstance().getCurGold(60000), 0f);
        assertEquals(0f, com.ixretec.utils.FormulaUtils.getInstance().getCurGold(500), 0f);
    }
}
