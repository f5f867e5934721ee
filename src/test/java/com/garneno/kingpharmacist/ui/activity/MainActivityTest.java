/*
 * Exercises MainActivity as the launcher opens it, using the "displayAnimal" extra built by
 * fromSplash. The tests cover the bottom tabs, a three-step back sequence, a stored scheme link
 * that opens BrowserActivity once, an update offer that is not shown again after pause and resume,
 * and a video ad popup. Each test first resets the StandInServer so that state left by earlier
 * tests does not leak in. Because the looper is paused, start and the tests idle the main looper
 * after each action so that posted fragment and UI work runs before the assertions.
 */
package com.garneno.kingpharmacist.ui.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.fragments.Main2ndCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import android.view.KeyEvent;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.BrowserActivity;
import com.jk.libbase.utils.AppConfig;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.teldanix.shopmodule.model.AdModel;
import com.teldanix.shopmodule.ui.main.PopupDialog;
import org.libpag.PAGView;
import java.io.File;
import java.nio.file.Files;
import static com.garneno.support.ModularTestSupport.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: tabs, back handling, a stored link (Index=1: Main2ndCategoryFragmentTest). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {

    @Test
    public void tabsSwitch() {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("displayAnimal", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // In paused looper mode, work posted during setup (such as fragment transactions) runs
        // only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation_bar);
        // The bar holds four items and opens on the workstation tab.
        assertEquals(4, nav.getMenu().size());
        assertEquals(R.id.navigation_workstation, nav.getSelectedItemId());

        nav.setSelectedItemId(R.id.navigation_message);
        shadowOf(Looper.getMainLooper()).idle();
        boolean categoryShown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Tabs that are switched away stay in the fragment manager in a hidden state, so only
            // a visible Main2ndCategoryFragment counts as shown.
            if (f instanceof Main2ndCategoryFragment && !f.isHidden()) categoryShown = true;
        }
        assertTrue(categoryShown);
    }

    /**
     * Builds the activity through create, start and resume, then drains the main looper so the
     * first screen is fully set up.
     */
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The same launch intent that tabsSwitch builds inline; callers may add further extras to it.
     */
    private static Intent fromSplash() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("displayAnimal", true);
    }

    @Test
    public void backGoesHomeThenAsksThenLeaves() {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        // The activity opens on a tab other than the workstation, which is what the first back
        // press acts on.
        MainActivity activity = start(fromSplash().putExtra("Index", 1));
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation_bar);

        // First back from another tab returns to the workstation and keeps the activity open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_workstation, nav.getSelectedItemId());
        assertFalse(activity.isFinishing());

        // Second back on the home tab only shows the exit prompt toast.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A third back while the prompt is still current finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredLinkIsDispatchedOnceAndCleared() {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        String h5 = StandInServer.running().baseUrl();
        // Both values are put into SPUtils before start so that MainActivity finds the base URL
        // and the pending scheme when it is created.
        SPUtils.getInstance("appUrl").put("baseUrl", h5);
        SPUtils.getInstance("jk_app_config").put("scheme", h5 + "client/cPatientHome/#/index_app?id=5");
        MainActivity activity = start(fromSplash());

        // Other activities may be started first, so entries are skipped until the BrowserActivity
        // one; if none is found, next is null and the assertion fails with a NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !BrowserActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The stored link ".../#/index_app?id=5" is opened as ".../#/index?id=5": the "_app"
        // suffix is gone and the query is kept.
        assertEquals(h5 + "client/cPatientHome/#/index?id=5", next.getStringExtra("url"));
        // The scheme is cleared after it is dispatched, so a later start will not open the link
        // again.
        assertEquals("", AppConfig.getInstance().getScheme());
    }

    @Test
    public void aPutOffUpdateIsNotOfferedAgainOnReturn() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SPUtils.getInstance("appUrl").put("baseUrl", server.baseUrl());
        // The controller is kept so the same activity can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, fromSplash()).setup();
        // The version check runs asynchronously, so the test polls until an AlertDialog is the
        // latest dialog and is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 以后再说: the home's popups are asked for
        // Declining the offer leads to exactly one popup request; the count of 1 is the baseline
        // for the resume check.
        await(() -> server.requests("ddjk-market/market/realTime/getMallPop").size() == 1);

        c.pause().resume(); // back from another screen: the version is checked again, and the popups asked for again
        await(() -> server.requests("ddjk-market/market/realTime/getMallPop").size() == 2);
        // No new dialog appeared on resume: the latest dialog is still the declined offer, and it
        // is not showing.
        assertEquals(offer, ShadowDialog.getLatestDialog());
        assertFalse(offer.isShowing());
    }

    @Test
    public void aVideoPopupPlaysItsDownloadedFileAndATapOpensTheAd() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        MainActivity activity = start(fromSplash());
        File file = new File(activity.getCacheDir(), "popup.pag"); // where showPop's download leaves an ad's fileUrl
        // Only the three bytes 'P','A','G' are written, at the path the popup is given.
        Files.write(file.toPath(), new byte[] {'P', 'A', 'G'});
        AdModel ad = new AdModel();
        ad.linkUrl = server.baseUrl() + "h5/about";
        // The ad, the file's absolute path and the two flags go straight to the popup; only
        // linkUrl is set on the ad.
        PopupDialog popup = PopupDialog.Companion.newInstance(ad, file.getAbsolutePath(), true, false);
        popup.show(activity.getSupportFragmentManager(), "USER_NEW_AD");
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup root = (ViewGroup) ((ViewGroup) popup.requireDialog().findViewById(android.R.id.content)).getChildAt(0);
        PAGView video = null;
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i) instanceof PAGView) video = (PAGView) root.getChildAt(i);
        assertNotNull("no animation view in the video popup", video);
        // A one-element array lets the anonymous listener record the cancel callback, because a
        // captured local must be effectively final.
        boolean[] cancelled = {false};
        video.addListener(new PAGView.PAGViewListener() {
            @Override public void onAnimationStart(PAGView view) {}
            @Override public void onAnimationEnd(PAGView view) {}
            @Override public void onAnimationCancel(PAGView view) { cancelled[0] = true; }
            @Override public void onAnimationRepeat(PAGView view) {}
            @Override public void onAnimationUpdate(PAGView view) {}
        });
        video.stop(); // heard only while it plays: the file loaded as its composition, repeating without end
        assertTrue("the downloaded file is not playing", cancelled[0]);

        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a tap at the popup's centre
            // The arguments to MotionEvent.obtain are downTime 0, eventTime 0, the action, x and y
            // at half the root's width and height, and metaState 0, so DOWN then UP make one tap
            // at the centre.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, root.getWidth() / 2f, root.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // As in the stored-link test, entries are skipped until the BrowserActivity one; that
        // activity must receive the ad's linkUrl.
        while (next != null && !BrowserActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ad.linkUrl, next.getStringExtra("url"));
    }
}
