/*
 * Signs in through the public login API, opens the blood pressure page and checks the readings it
 * lists. It then drives manual entry across two activities: the page starts the entry screen for a
 * result, the test builds that screen from the same intent, sets the three rulers and saves, then
 * hands the result back to the page by hand. A second test checks the chart's left-axis minimum
 * once the line data has loaded.
 */
package com.garneno.kingpharmacist.healthcare;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.healthcare.activity.BloodPressureActivity;
import com.garneno.kingpharmacist.healthcare.activity.WriteXyIndexDataActivity;
import com.garneno.kingpharmacist.ui.health.HealthLogTest;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.manager.AccountManager;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.garneno.kingpharmacist.ui.health.HealthLogTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Blood pressure of a signed-in member: the latest reading and the history from the Omron service; a reading entered by hand is stored and becomes the latest. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class, qualifiers = "w400dp-h2000dp") // the modular layer is started by ModularTestSupport.start
public class BloodPressureTest {

    @Test
    public void showsTheHistoryAndStoresAReadingEnteredByHand() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // signed in as the password login does it: the login answer (with the member's ucenter id) stored by the account manager
        AccountManager.getInstance().saveAccountInfo(AccountManager.getInstance().getPublicHttpApi()
                .loginLoader(Map.of("username", "13800000001", "password", "123456")).execute().body());
        BloodPressureActivity page = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        TextView time = page.findViewById(R.id.tv_time);
        // A non-empty time label is the sign that the latest reading has arrived, so the list is
        // read only after it appears.
        await(() -> time.getText().length() > 0);
        List<String> shown = ModularTestSupport.texts(page.findViewById(R.id.rv));
        // The list's text is passed as the assertion message so that a failure shows what was
        // displayed.
        assertTrue(shown.toString(), shown.containsAll(List.of("收缩压", "145", "舒张压", "92", "脉搏", "80", "偏高")));

        page.findViewById(R.id.rl_sdlr).performClick();
        ShadowActivity.IntentForResult entry = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(BloodPressureActivity.MANUAL_ENTRY_REQUEST, entry.requestCode);
        // The entry screen is built from the recorded intent so that it receives whatever extras
        // the page put on it.
        WriteXyIndexDataActivity write = Robolectric.buildActivity(WriteXyIndexDataActivity.class, entry.intent).setup().get();
        ((JZTRulerView) write.findViewById(R.id.ruler_view_v1)).setValue(118);
        ((JZTRulerView) write.findViewById(R.id.ruler_view_v2)).setValue(76);
        ((JZTRulerView) write.findViewById(R.id.ruler_view_v3)).setValue(68);
        // The label mirrors the first ruler, so setting the value shows 118 before any save.
        assertEquals("118", ((TextView) write.findViewById(R.id.tv_type_num1)).getText().toString());
        write.findViewById(R.id.tv_save).performClick();
        await(write::isFinishing);
        // The store is searched by systolic as the string "118"; the stored openId U1 is the
        // member id from the login answer saved above.
        JsonObject stored = server.store().first("bloodPressures", "systolic", "118");
        assertEquals("76", stored.get("diastolic").getAsString());
        assertEquals("U1", stored.get("openId").getAsString());

        // Robolectric does not pass results between separately built activities, so the entry
        // screen's result code and intent are fed to the page with receiveResult.
        shadowOf(page).receiveResult(entry.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        // Waiting for 118 in the list shows that the page reloaded after the result; 76 and 68 are
        // then checked at once.
        await(() -> ModularTestSupport.texts(page.findViewById(R.id.rv)).contains("118"));
        assertTrue(ModularTestSupport.texts(page.findViewById(R.id.rv)).containsAll(List.of("76", "68")));
    }

    @Test
    public void chartAxisStartsAtTheReferenceBelowTheDiastolicReadings() throws Exception {
        ModularTestSupport.start();
        AccountManager.getInstance().saveAccountInfo(AccountManager.getInstance().getPublicHttpApi()
                .loginLoader(Map.of("username", "13800000001", "password", "123456")).execute().body());
        BloodPressureActivity page = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        LineChart chart = page.findViewById(R.id.lc_line);
        // The axis is read only after the chart has line data, which is when the readings have
        // been applied.
        await(() -> chart.getLineData() != null);
        // diastolic readings 82..92 lie above the 60 reference, so the axis starts at 60, not 0
        assertEquals(60f, chart.getAxisLeft().getAxisMinimumOrNull(), 0f);
    }
}
