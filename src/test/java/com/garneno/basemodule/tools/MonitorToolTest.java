/*
 * Walks the monitor tool from its notification to a single crash record. sendNotification posts a
 * notification whose content intent opens MonitorToolAc, and tapping tv_bug there opens
 * ExceptionListAc. With nothing recorded, the list finishes at once and toasts. After
 * JztUncaughtExceptionHandler is started and given an exception, a new list shows one row, and
 * that row opens ExceptionInfo with the exception's message.
 */
package com.garneno.basemodule.tools;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.basemodule.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The monitor notification opens MonitorToolAc; the crash list shows what was recorded, or toasts when empty. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class MonitorToolTest {

    @Test
    public void notificationOpensTheMonitorAndTheCrashListShowsRecordedCrashes() throws Exception {
        ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();

        MonitorTool.sendNotification(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by its id, and getSavedIntent unwraps the PendingIntent
        // into the intent it would send.
        Intent opened = shadowOf(shadowOf(nm).getNotification(2721).contentIntent).getSavedIntent();
        assertEquals(MonitorToolAc.class.getName(), opened.getComponent().getClassName());

        // The monitor is built from the notification's own intent.
        MonitorToolAc monitor = Robolectric.buildActivity(MonitorToolAc.class, opened).setup().get();
        monitor.findViewById(R.id.tv_bug).performClick();
        Intent list = shadowOf(monitor).getNextStartedActivity();
        assertEquals(ExceptionListAc.class.getName(), list.getComponent().getClassName());

        // nothing recorded yet: the list closes and says so
        ExceptionListAc empty = Robolectric.buildActivity(ExceptionListAc.class, list).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("没有错误信息", ModularTestSupport.latestToastText());

        // a crash after start() is kept and listed; its row opens the record
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A no-op default handler is set for the duration and the original restored in finally, so
        // the handler left after the test is the one present before.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        try {
            JztUncaughtExceptionHandler handler = JztUncaughtExceptionHandler.getJztUncaughtExceptionHandler(app);
            handler.start();
            // The exception is passed straight to the current default handler; no thread is
            // actually ended.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // A new list screen from the same intent reads the records again, now holding the one
        // crash.
        ExceptionListAc crashes = Robolectric.buildActivity(ExceptionListAc.class, list).setup().get();
        ListView rows = crashes.findViewById(R.id.lv_bug);
        assertEquals(1, rows.getAdapter().getCount());
        // Clicking row 0 starts ExceptionInfo from the list screen.
        shadowOf(rows).performItemClick(0);
        Intent info = shadowOf(crashes).getNextStartedActivity();
        ExceptionInfo record = Robolectric.buildActivity(ExceptionInfo.class, info).setup().get();
        // The record screen's text includes the exception message "boom".
        assertTrue(((TextView) record.findViewById(R.id.tv_info)).getText().toString().contains("boom"));
    }
}
