package com.garneno.shopping.order.payment;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.TimeZone;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** The pay page counts down the time left of the 24 h to pay. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class PaymentCountdownTest {

    /** An order placed two hours ago, paid on a device set to UTC: 21 hours and 59 minutes are left. */
    @Test
    public void countdownShowsTheHoursLeft() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            StandInServer server = ModularTestSupport.start();
            ModularTestSupport.signIn(server, 1);
            server.store().first("orders", "orderId", "20240102000002").addProperty("created", System.currentTimeMillis() - 2 * 3600 * 1000L);
            PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                    .putExtra("orderId", "20240102000002").putExtra("orderPrice", 25.8f).putExtra("pharmacyId", 102L)).setup().get();
            TextView countdown = pay.findViewById(R.id.tv_time_count_down);
            ModularTestSupport.await(() -> countdown.getText().toString().contains("分"));
            assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("请在21小时59分"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
