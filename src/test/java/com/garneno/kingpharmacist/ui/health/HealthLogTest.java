/*
 * Hosts MyHealthFragment in a bare activity and loads it for a signed-in member. It checks the
 * log, the doctor team and switching between two people, then follows the more link into
 * HealthDailyActivity. There it opens the quick-record dialog and checks the mood entry's launch
 * intent. It then posts a mood record straight to the server and delivers RESULT_OK, so the day's
 * list grows from three rows to four. A last daily screen for a second patient id shows the
 * empty-day row. The local await advances the main looper's clock while polling, which the page's
 * refresh animation needs.
 */
package com.garneno.kingpharmacist.ui.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.activity.health.HealthDailyActivity;
import com.garneno.kingpharmacist.ui.dialog.MultipleCommonDialog;
import com.garneno.support.ModularTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garneno.support.ModularTestSupport.find;
import static com.garneno.support.ModularTestSupport.texts;

/** The health page's log of a signed-in member, the day's log page, a quick record coming back in it, and an empty day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class HealthLogTest {

    /** A plain host: nothing in the tree hosts the health page. */
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(android.os.Bundle state) {
            // The theme is set before super.onCreate because AppCompatActivity requires an
            // AppCompat theme to be in place when it is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(state);
        }
    }

    @Before
    public void signIn() {
        // Runs before each test, so every request the pages make carries a signed-in session.
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void showsTheLogAndAQuickRecordComesBackInTheDay() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MyHealthFragment page = MyHealthFragment.Companion.newInstance();
        // commitNow attaches the fragment synchronously, so getView is already non-null when
        // updateData is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.updateData(0);
        // the log and the member's doctor team come by separate requests: wait for both
        await(() -> texts(page.getView()).contains("睡得不错，心情好") && texts(page.getView()).contains("高血压管理团队（示例）"));
        List<String> shown = texts(page.getView());
        // The list of every text shown is the failure message, so a missing entry can be seen
        // among what was found.
        assertTrue(shown.toString(), shown.contains("张三") && shown.contains("头晕") && shown.contains("今天记得测量血压并按时服药")
                && shown.contains("高血压管理团队（示例）") && shown.contains("病历本"));

        // another person without a record today: the log shows its empty row, not the first one's records
        clickable(find(page.getView(), "李小红")).performClick();
        // The first person's entry must also be gone. This makes the wait end only after the log
        // has been replaced, not while the old rows still show.
        await(() -> texts(page.getView()).contains("今天还没有记录哦") && !texts(page.getView()).contains("睡得不错，心情好"));
        // Switching back restores the first person's log before the more link is used, so the next
        // intent carries that person's id.
        clickable(find(page.getView(), "张三")).performClick();
        await(() -> texts(page.getView()).contains("睡得不错，心情好"));

        page.getView().findViewById(R.id.tv_more).performClick();
        // The daily log is started for a result, so the recorded intent is read with
        // getNextStartedActivityForResult. It is then used to build the real screen.
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("P1", next.getStringExtra("id"));
        HealthDailyActivity daily = Robolectric.buildActivity(HealthDailyActivity.class, next).setup().get();
        RecyclerView rows = daily.findViewById(R.id.rvHealthDaily);
        // The rows fill after the day's request returns, hence the wait. Three rows are the seeded
        // day before the mood record is added.
        await(() -> rows.getAdapter().getItemCount() == 3);

        // the quick record's mood entry opens the mood page; the page saves the mood, the log reloads on return
        daily.findViewById(R.id.tvRecord).performClick();
        await(() -> daily.getSupportFragmentManager().findFragmentByTag("QuickRecordDialog") != null);
        // requireView throws if the dialog has no view yet, which the wait on its tag guards
        // against.
        View dialog = ((androidx.fragment.app.DialogFragment) daily.getSupportFragmentManager().findFragmentByTag("QuickRecordDialog")).requireView();
        dialog.findViewById(R.id.rlMood).performClick();
        // Robolectric only records the mood page's start and does not run it. The save that page
        // would make is therefore done below by a direct HTTP call.
        org.robolectric.shadows.ShadowActivity.IntentForResult mood = shadowOf(daily).getNextStartedActivityForResult();
        assertEquals(MultipleCommonDialog.class.getName(), mood.intent.getComponent().getClassName());
        assertTrue(mood.intent.getStringExtra("url").endsWith("#/moodPunch?patientId=P1"));
        // The POST uses the server's base URL and the signed-in token header. The JSON body
        // records mood level 5 for P1, with the content the list later shows.
        String saved = new OkHttpClient().newCall(new Request.Builder().url(StandInServer.running().baseUrl() + "health/myHealth/saveRecord")
                .header("jk-token", "test-token-user-1")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"patientId\":\"P1\",\"itemType\":1,\"name\":\"心情\","
                        + "\"mood\":{\"patientId\":\"P1\",\"moodLevel\":5,\"moodContent\":\"今天很开心\"}}")).build()).execute().body().string();
        // The raw response body is the message; a body containing true counts as a saved record.
        assertTrue(saved, saved.contains("true"));
        // Handing back RESULT_OK for the mood intent is what makes the daily screen reload its
        // rows.
        shadowOf(daily).receiveResult(mood.intent, Activity.RESULT_OK, null);
        await(() -> texts(rows).contains("今天很开心"));
        // Four rows: the three seeded ones plus the mood record just saved.
        assertEquals(4, rows.getAdapter().getItemCount());

        // a person without a record today: the log shows its empty row
        HealthDailyActivity empty = Robolectric.buildActivity(HealthDailyActivity.class,
                new Intent(host, HealthDailyActivity.class).putExtra("id", "P2")).setup().get();
        RecyclerView none = empty.findViewById(R.id.rvHealthDaily);
        // For an id with no record today, the list holds the empty-day row's text.
        await(() -> texts(none).contains("今天还没有记录哦"));
    }

    /** Waits (up to 10 s) for done, letting the screen's time pass (its pull-to-refresh animates). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time because idleFor moves the looper's own clock, which
        // then no longer tracks real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idleFor moves the paused looper forward 50 ms and runs what falls due, so delayed
            // posts and animations progress. The short sleep lets request threads deliver their
            // results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A final idle runs anything posted by the step that made the condition true, before the
        // assertions read the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks up from the view holding the text to its first clickable ancestor, since the text view
     * itself may not take clicks. If none is clickable, the topmost View ancestor is returned.
     */
    private static View clickable(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}
