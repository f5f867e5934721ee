package com.garneno.logisticsmodule;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.garneno.logisticsmodule.map.LogisticsMapActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The logistics map: the courier's position and the delivery address come from the server, the map moves to the
 * courier, and tapping the courier there shows the distance in its info window.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class LogisticsMapTest {

    @Test
    public void showsTheCourierOnTheMap() throws Exception {
        StandInServer server = ModularTestSupport.start();
        LogisticsMapActivity screen = Robolectric.buildActivity(LogisticsMapActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000; // the courier's position comes from the stand-in
        while (LogisticsMapActivity.LAT_COURIER.latitude != 30.548 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the camera's move to the courier
        assertEquals("20161130095907173", server.requests("order/v3/orders/logistics-map").get(0).param("orderId"));
        assertEquals(114.343, LogisticsMapActivity.LAT_DEST.longitude, 1e-9);

        MapView map = screen.findViewById(R.id.mv_logistics_map);
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f); // the courier is in the middle of the map
        StringBuilder shown = new StringBuilder();
        collect(map, shown);
        assertTrue(shown.toString(), shown.toString().contains("200米"));
    }

    /** Opened for an order, the map asks for that order's courier. */
    @Test
    public void asksForTheCourierOfItsOrder() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Robolectric.buildActivity(LogisticsMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), LogisticsMapActivity.class)
                .putExtra("orderId", "20240101000001")).setup();
        ModularTestSupport.await(() -> !server.requests("order/v3/orders/logistics-map").isEmpty());
        assertEquals("20240101000001", server.requests("order/v3/orders/logistics-map").get(0).param("orderId"));
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
