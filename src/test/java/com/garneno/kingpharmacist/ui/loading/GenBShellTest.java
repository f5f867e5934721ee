/*
 * Drives the Gen B start and main screen against a reset server. The first test lets
 * LoadingActivity run until it starts MainActivity, then builds that screen and clicks each bottom
 * radio. After each click it checks, through shown, which fragment is visible in the container.
 * The second test empties the open ad's picture in the server's store and still expects
 * MainActivity next. The third signs in, fixes the location and taps home entries with real touch
 * events through tap. It then checks the started intents and the switch to SortFragment.
 * bindStepService runs before the main screen is built, so that the screen's bind finds a service.
 */
package com.garneno.kingpharmacist.ui.loading;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.cart.HomeCartFragment;
import com.garneno.kingpharmacist.ui.find.FindGoodActivity;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.main.MainFragmentTest;
import com.garneno.kingpharmacist.ui.main.SelectAddressActivity;
import com.garneno.kingpharmacist.ui.profile.ProfileFragment;
import com.garneno.kingpharmacist.ui.sort.SortFragment;
import com.garneno.support.ModularTestSupport;
import com.ixretec.service.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's start: the loading page moves on to the main screen, whose four bottom tabs each show their page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBShellTest {

    @Test
    public void loadingOpensMainAndItsTabs() throws Exception {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        // Only a final slash is removed, as the pattern is anchored with $: a base ending "port/"
        // becomes one ending "port". The chat URL gets the same base.
        SettingsManager.setUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        AppManager.getInstance().setFirstStart(); // the guide was seen on an earlier start
        bindStepService();

        Robolectric.buildActivity(LoadingActivity.class).setup();
        Intent next = null;
        // Polls the application's started activities, not those of the loading activity. It stops
        // at the first intent or after 10 s of wall time, advancing the looper 100 ms per pass.
        for (long end = System.currentTimeMillis() + 10_000; (next == null) && System.currentTimeMillis() < end; ) { // up to 10 s: its requests run on other threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric records starts without launching them, so the recorded intent is used to
        // build the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // idle runs the fragment transactions posted during setup before shown inspects the
        // container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MainFragmentTest);

        // Each tab click is followed by idle so the switch's transaction has run. Where a tab has
        // its own action bar, that bar's visibility is checked too.
        main.findViewById(R.id.radio_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof SortFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.actionbar_find).getVisibility());

        main.findViewById(R.id.radio_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeCartFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.actionbar_cart).getVisibility());

        main.findViewById(R.id.radio_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ProfileFragment);

        main.findViewById(R.id.radio_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MainFragmentTest);
    }

    @Test
    public void anOpenAdWithoutAPictureGoesHome() throws Exception {
        StandInServer.running().reset();
        SettingsManager.setUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        AppManager.getInstance().setFirstStart(); // a returning user: the open ad is asked for
        // The first autoAds record with moduleId 16 gets an empty adImgUrl before the loading
        // screen asks for its ad.
        StandInServer.running().store().first("autoAds", "moduleId", 16).addProperty("adImgUrl", "");

        Robolectric.buildActivity(LoadingActivity.class).setup();
        Intent next = null;
        // A 5 s limit is used here. If nothing starts, next stays null, and the ternary turns that
        // into a failed comparison rather than an exception.
        for (long end = System.currentTimeMillis() + 5_000; (next == null) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The home's entries, tapped as a finger does: a category button opens its category's goods, the header's address
     *  选择地址, the 按分类找药 title the category tab. */
    @Test
    public void homeEntriesOpenTheirScreens() throws Exception {
        ModularTestSupport.genBSignedIn();
        AppManager.getInstance().setFirstStart();
        bindStepService();
        // Fixes the device location. The finally block below clears it, so the fix does not reach
        // later tests.
        ModularTestSupport.locateAtHubinRoad();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The home list fills after a request, so the entry's text is awaited before it is
            // tapped.
            await(() -> ModularTestSupport.find(main.findViewById(R.id.recycv_list), "肠胃用药") != null);
            tap(main, ModularTestSupport.find(main.findViewById(R.id.recycv_list), "肠胃用药"));
            Intent goods = shadowOf(main).getNextStartedActivity();
            assertEquals(FindGoodActivity.class.getName(), goods.getComponent().getClassName());
            // The expected category id for this entry is 2 in the seeded data. -1 comes back if
            // the extra is missing.
            assertEquals(2L, goods.getLongExtra("PARAM_CATEGORY_ID", -1));

            tap(main, main.findViewById(R.id.main_title_address_tv));
            assertEquals(SelectAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            // setTasks makes the ActivityManager's running-task list report the main screen as the
            // top activity before the next tap.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo(); // the home on top, as Android reports it
            task.topActivity = main.getComponentName();
            shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
            tap(main, ModularTestSupport.find(main.findViewById(R.id.recycv_list), "按分类找药"));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(main) instanceof SortFragment);
        } finally {
            // Runs even when an assertion fails.
            AMapLocationClient.setTestFix(null);
        }
    }

    /** The step service the main screen binds, as on a device. */
    private static void bindStepService() {
        Intent step = new Intent(RuntimeEnvironment.getApplication(), StepService.class);
        // The service is created and started with startId 1. The binder from its onBind is then
        // registered, so a bindService for this intent connects to that instance.
        Service service = Robolectric.buildService(StepService.class, step).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(step, step.getComponent(), service.onBind(step));
    }

    /** A finger's tap at the view's centre, through the screen's window. */
    private static void tap(MainActivity main, View v) {
        // Waits up to 100 steps of 20 ms (2 s of looper time) for layout, since position and size
        // read as zero before it.
        for (int frames = 0; frames < 100 && !v.isLaidOut(); frames++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The event is placed at the view's centre in window coordinates. For example, a view
            // at (40, 300) that is 200 by 80 is touched at (140, 340). Sending it to the decor
            // view passes it through normal dispatch, unlike performClick.
            MotionEvent e = MotionEvent.obtain(0, 0, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            main.getWindow().getDecorView().dispatchTouchEvent(e);
            // Each obtained event is recycled once it has been dispatched.
            e.recycle();
        }
        // The click that a View handles on the up event is posted, and this idle runs it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the main screen shows in its container. */
    private static Fragment shown(MainActivity main) {
        // The last matching fragment in the manager's list wins. The method returns null if no
        // added, unhidden fragment sits in the container.
        Fragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && f.isAdded() && !f.isHidden()) page = f;
        }
        return page;
    }
}
