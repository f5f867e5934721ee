/*
 * Walks the step profile flow from screen to screen: settings, sex, weight and head. Each screen
 * is built from the intent the one before it started, and the test then checks what reached the
 * server and the app. The next helper asserts that each started intent targets the expected class
 * before building it, so a wrong hop fails at that step. A second test stores a weight in
 * QmyApplication and checks that leaving the weight screen without touching the scale passes that
 * weight on.
 */
package com.ixretec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.google.gson.JsonObject;
import com.ixretec.ui.stepweight.StepWeightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B step-to-win: from the step settings a signed-in user sets sex and weight; the server keeps them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class StepProfileTest {

    @Test
    public void settingsSaveSexAndWeight() throws Exception {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        SettingsManager.setUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());

        Activity settings = Robolectric.buildActivity(StepSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_stepSetting_toPerson).performClick();
        Activity sex = next(settings, StepSexActivity.class);
        // Picking male is expected to send sex 0, which is checked on the intent to the head
        // screen.
        sex.findViewById(R.id.rb_stepSex_male).performClick();
        sex.findViewById(R.id.tv_stepSex_next).performClick();
        Activity weight = next(sex, StepWeightActivity.class);
        // The scale is left alone, so the test compares the server and the app with the weight
        // extra actually sent, not with a fixed number.
        weight.findViewById(R.id.tv_stepWeight_next).performClick();
        Intent toHead = shadowOf(weight).getNextStartedActivity();
        assertEquals(0, toHead.getIntExtra("step_sex", -1));
        Activity head = Robolectric.buildActivity(StepHeadActivity.class, toHead).setup().get();
        head.findViewById(R.id.tv_stepHead_finish).performClick();
        // Saving goes to the server asynchronously, and the head screen finishes only after that.
        await(head::isFinishing);
        assertTrue(head.isFinishing());
        // The head screen must finish with exactly this result code.
        assertEquals(0x369, shadowOf(head).getResultCode());
        JsonObject user = StandInServer.running().store().first("users", "mobile", "13800000001");
        assertEquals(0, user.get("gender").getAsInt());
        assertEquals(toHead.getIntExtra("step_weight", -1), user.get("weight").getAsInt());
        // The saved weight must also be kept in QmyApplication, not only on the server.
        assertEquals(toHead.getIntExtra("step_weight", -1), QmyApplication.getStepWeight());
    }

    @Test
    public void weightGoesOnAsStoredWhenTheScaleIsNotMoved() throws Exception {
        // Set before building the screen so the stored weight is in place when the screen starts.
        QmyApplication.setStepWeight(70);
        Activity weight = Robolectric.buildActivity(StepWeightActivity.class, new Intent().putExtra("step_sex", 0)).setup().get();
        // Running five seconds of looper time lets the scale's scroll to the stored weight finish
        // before the click reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the scale scrolls to the stored weight
        weight.findViewById(R.id.tv_stepWeight_next).performClick();
        assertEquals(70, shadowOf(weight).getNextStartedActivity().getIntExtra("step_weight", -1));
    }

    /**
     * Takes the intent the screen started, checks its target class and builds that screen from it,
     * so the extras carry over between steps as they would on a device.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
