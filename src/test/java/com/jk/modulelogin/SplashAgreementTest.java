/*
 * Tests the startup chain from SplashActivity through AgreementActivity to MainActivity, with the
 * StandInServer supplying the current agreement version. SplashActivity weighs that version
 * against the agreementVersion saved in the default preferences and the two enter flags, and picks
 * the next screen from them. AgreementActivity saves the version and sets both flags on agreement,
 * then starts MainActivity. Other tests check the agreement text and its links, the disagree
 * dialog, and that dialog across recreation. setUp clears both preference files before each test,
 * so every case starts as a first run unless it seeds state itself.
 */
package com.jk.modulelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;

import com.blankj.utilcode.util.SPUtils;
import com.jk.libbase.utils.AppConfig;
import com.jk.modulelogin.activitys.AgreementActivity;
import com.jk.modulelogin.activitys.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the start chain splash → agreement screen → main screen, against the stand-in server's agreement version.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAgreementTest {
    private static final String MAIN = "com.garneno.kingpharmacist.ui.activity.MainActivity";

    @Before
    public void setUp() {
        StandInServer server = StandInServer.running();
        server.reset();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("jk_app_config").clear();
        SPUtils.getInstance("appUrl").put("baseUrl", server.baseUrl());
    }

    @Test
    public void firstRunShowsAgreementWithServerVersion() throws Exception {
        // Nothing is stored on a first run, so the splash sends the user to the agreement screen
        // with the server's 3.2.0. isAgreement is false here, unlike newServerVersionAsksAgain,
        // where an earlier agreement makes it true.
        Intent next = nextScreenOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3.2.0", next.getStringExtra("agreementVersion"));
        assertFalse(next.getBooleanExtra("isAgreement", false));
    }

    @Test
    public void agreeStoresVersionAndFlagsAndOpensMain() throws Exception {
        // The screen is started with the version the splash would pass, and agreeing stores
        // exactly this string.
        Intent in = new Intent().putExtra("agreementVersion", "3.2.0");
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, in).setup().get();
        a.findViewById(R.id.tv_agree).performClick();
        assertEquals("3.2.0", SPUtils.getInstance().getString("agreementVersion"));
        assertTrue(AppConfig.getInstance().getEnterFlagAgree());
        assertTrue(AppConfig.getInstance().getEnterFlag());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        // A default of true in getBooleanExtra makes a missing extra fail this check, so the extra
        // must really be present and false.
        assertFalse(next.getBooleanExtra("displayAnimal", true));
    }

    @Test
    public void laterRunWithSameVersionGoesToMain() throws Exception {
        // Seeds the state an earlier agreement leaves behind: the same version as the server plus
        // both flags, so the splash skips the agreement screen.
        SPUtils.getInstance().put("agreementVersion", "3.2.0");
        AppConfig.getInstance().setEnterFlagAgree(true);
        AppConfig.getInstance().setEnterFlag(true);
        Intent next = nextScreenOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MAIN, next.getComponent().getClassName());
        // Here the default is false, so the extra must be present and true.
        assertTrue(next.getBooleanExtra("displayAnimal", false));
    }

    @Test
    public void newServerVersionAsksAgain() throws Exception {
        // A saved 3.1.0 that differs from the server's 3.2.0 makes the splash ask again even with
        // both flags set.
        SPUtils.getInstance().put("agreementVersion", "3.1.0");
        AppConfig.getInstance().setEnterFlagAgree(true);
        AppConfig.getInstance().setEnterFlag(true);
        Intent next = nextScreenOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isAgreement", false));
        assertEquals("3.2.0", next.getStringExtra("agreementVersion"));
    }

    @Test
    public void agreementScreenShowsTextAndDisagreeAsksFirst() throws Exception {
        Intent in = new Intent().putExtra("agreementVersion", "3.2.0");
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, in).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.tv_title)).getText().toString().startsWith("欢迎来到"));
        TextView text = a.findViewById(R.id.tv1);
        assertTrue(text.getText().toString().contains("用户隐私政策》"));
        // The text must carry exactly two clickable spans, and the second one opens the privacy
        // page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Calling onClick directly triggers the span's action without a touch event.
        links[1].onClick(text);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("com.garneno.kingpharmacist.BrowserActivity", page.getComponent().getClassName());
        // The page URL is built on the stored base URL, with appClient and platform query values
        // added.
        assertEquals(StandInServer.running().baseUrl() + "server/staticPage/#/privacy?appClient=100&platform=1", page.getStringExtra("url"));
        LottieAnimationView lottie = a.findViewById(R.id.iv_splash_lottie1);
        // Waits for the Lottie view to hold a composition, which shows the animation finished
        // loading.
        await(() -> lottie.getComposition() != null); // the guide animation loads

        // Disagreeing does not finish the screen. It shows the dialog fragment tagged dialog2,
        // whose right button keeps the user on the screen.
        a.findViewById(R.id.tv_no_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog2");
        assertNotNull(dialog);
        TextView stay = dialog.requireView().findViewById(R.id.tv_right);
        assertEquals("我再想想", stay.getText().toString());
        stay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog2"));
        assertFalse(a.isFinishing());
        // Staying must leave the agreement version unsaved, so the next start still asks.
        assertFalse(SPUtils.getInstance().contains("agreementVersion"));
    }

    @Test
    public void disagreeDialogDoesNotStayStuckWhenScreenIsRecreated() {
        Intent in = new Intent().putExtra("agreementVersion", "3.2.0");
        ActivityController<AgreementActivity> c = Robolectric.buildActivity(AgreementActivity.class, in).setup();
        c.get().findViewById(R.id.tv_no_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // fragment manager may restore dialog2 with it. The check below rules out such a restored
        // dialog.
        AgreementActivity a = c.recreate().get(); // e.g. the screen is rotated
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("restored dialog without a listener still covers the screen",
                a.getSupportFragmentManager().findFragmentByTag("dialog2"));
    }

    /** The next screen the activity starts (the version request runs on an io thread). */
    private static Intent nextScreenOf(Activity a) throws InterruptedException {
        // The one-element array lets the lambda keep the intent it took. getNextStartedActivity
        // removes the intent from the queue, so it cannot be called a second time once await has
        // consumed it.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
