package com.garneno.kingpharmacist.ui.loading;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.cart.HomeCartFragment;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.main.MainFragmentTest;
import com.garneno.kingpharmacist.ui.profile.ProfileFragment;
import com.garneno.kingpharmacist.ui.sort.SortFragment;
import com.ixretec.service.StepService;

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

/** Gen B's start: the loading page moves on to the main screen, whose four bottom tabs each show their page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBShellTest {

    @Test
    public void loadingOpensMainAndItsTabs() throws Exception {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        SettingsManager.setUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        AppManager.getInstance().setFirstStart(); // the guide was seen on an earlier start
        Intent step = new Intent(RuntimeEnvironment.getApplication(), StepService.class);
        Service service = Robolectric.buildService(StepService.class, step).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(step, step.getComponent(), service.onBind(step));

        Robolectric.buildActivity(LoadingActivity.class).setup();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; (next == null) && System.currentTimeMillis() < end; ) { // up to 10 s: its requests run on other threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MainFragmentTest);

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

    /** The page the main screen shows in its container. */
    private static Fragment shown(MainActivity main) {
        Fragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && f.isAdded() && !f.isHidden()) page = f;
        }
        return page;
    }
}
