/*
 * Checks that the scan loading screen animates its "正在启动" text and that, after a second of
 * main-looper time, it starts the scanner proxy activity and finishes itself.
 */
package com.garneno.kingpharmacist.scan;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garneno.kingpharmacist.ProxyScannerActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.QmyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older app's scan entry: a second of "正在启动", then the scan screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class CaptureLoadingActivityTest {

    @Test
    public void opensTheScannerAfterASecond() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CaptureLoadingActivity loading = Robolectric.buildActivity(CaptureLoadingActivity.class,
                new Intent(app, CaptureLoadingActivity.class)).setup().get();
        // the dots timer runs on its own thread
        await(() -> ((TextView) loading.findViewById(R.id.text)).getText().toString().startsWith("正在启动."));
        // The wait above needed at least one dot. This assert only needs the prefix, so it holds
        // however many dots the timer has added since.
        assertTrue(((TextView) loading.findViewById(R.id.text)).getText().toString().startsWith("正在启动"));

        // With the looper paused, delayed work posted to it runs only when its clock is advanced;
        // idling for 1000 ms runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(ProxyScannerActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }
}
