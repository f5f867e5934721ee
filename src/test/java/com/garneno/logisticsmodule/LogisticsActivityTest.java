package com.garneno.logisticsmodule;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garneno.logisticsmodule.pages.LogisticsListModelImpl;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.http.api.logistics_api.LogisticsBean;
import com.garneno.support.router.Router;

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

/** An order's logistics (route orderShipping): each package of the member's order shows its express company and number, and its log, on the screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class LogisticsActivityTest {

    @Test
    public void showsThePackagesExpressLog() throws Exception {
        LogisticsActivity screen = openOrdersLogistics();
        View packages = screen.findViewById(R.id.sv_content_more);
        ModularTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the next frame lays the screen out
            View express = ModularTestSupport.find(packages, "顺丰速运: SF0000000001");
            return express != null && express.isShown() && packages.getHeight() > 0; // in the shown packages, not in a view of no height
        });
    }

    /** Tapping a log row's map opens the map of this order, so it asks for this order's courier. */
    @Test
    public void opensTheMapOfThisOrder() throws Exception {
        LogisticsActivity screen = openOrdersLogistics();
        View packages = screen.findViewById(R.id.sv_content_more);
        ModularTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View map = packages.findViewById(R.id.ll_item_map);
            return map != null && map.isShown();
        });
        packages.findViewById(R.id.ll_item_map).performClick();
        assertEquals("20240101000001", shadowOf(screen).getNextStartedActivity().getStringExtra("orderId"));
    }

    /** Member 1 signed in, the logistics of order 20240101000001, opened by its route. */
    private static LogisticsActivity openOrdersLogistics() {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        Intent intent = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/orderShipping"))
                .putExtra("orderId", "20240101000001");
        return Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
    }

    /** Each log row's map picture is of that row's place. */
    @Test
    public void showsEachRowsOwnPlaceOnItsMap() {
        LogisticsListModelImpl rows = new LogisticsListModelImpl();
        rows.setModel(new com.google.gson.Gson().fromJson("{\"expressLog\":[{\"latitude\":\"30.5512\",\"longitude\":\"114.3421\"},"
                + "{\"latitude\":\"30.6001\",\"longitude\":\"114.2501\"}]}", LogisticsBean.DataBean.class));
        assertTrue(rows.getMapImgUrl(0), rows.getMapImgUrl(0).contains("location=114.3421,30.5512"));
        assertTrue(rows.getMapImgUrl(1), rows.getMapImgUrl(1).contains("location=114.2501,30.6001"));
    }
}
