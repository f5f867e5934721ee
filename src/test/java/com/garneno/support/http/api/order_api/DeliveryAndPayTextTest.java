/*
 * Checks two text helpers: TimeUtils.getAfterToday's delivery-day label when the target day falls
 * across a month end, and PayResult's reading of the trade number from a payment result string.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.http.api.recharge_api.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The delivery day's label of the order screens, and the trade number read from the Alipay client's answer. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAndPayTextTest {

    @Test
    public void aDeliveryTwoDaysAwayInTheNextMonthIsNotTomorrow() {
        Calendar jan30 = Calendar.getInstance();
        jan30.set(2026, Calendar.JANUARY, 30, 10, 0, 0);
        // Two days ahead of the set moment falls in the next month, so the label expected is a
        // month-day text rather than the next-day word.
        assertEquals("02-01", TimeUtils.getAfterToday(jan30.getTimeInMillis(), 48));
        jan30.set(Calendar.DATE, 31);
        // From the last day of the month, 24 hours ahead is the next day. It still gets the
        // next-day word even though the month changes.
        assertEquals("明日", TimeUtils.getAfterToday(jan30.getTimeInMillis(), 24));
    }

    @Test
    public void theTradeNumberIsNotTheMerchantsOrderNumber() {
        PayResult result = new PayResult("resultStatus={9000};result={partner=\"2088101568358171\"&out_trade_no=\"RX20261201001\""
                + "&subject=\"订单\"&success=\"true\"&trade_no=\"2026121722001400001\"};memo={}");
        // The string holds both out_trade_no and trade_no, and the getter must return the trade_no
        // value.
        assertEquals("2026121722001400001", result.getTrade_no());
    }
}
