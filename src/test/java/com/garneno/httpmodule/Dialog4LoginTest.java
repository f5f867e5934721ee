package com.garneno.httpmodule;

import android.app.Application;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The login dialog goes with the page that showed it, so a later page can show it again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class Dialog4LoginTest {

    @Test
    public void aLaterPageShowsTheDialogOnceTheFirstPageIsGone() {
        ModularTestSupport.start();
        ActivityController<ComponentActivity> first = Robolectric.buildActivity(ComponentActivity.class).setup();
        Dialog4Login.getInstance().createDialog(first.get());
        first.pause().stop().destroy(); // e.g. the page finishes while its dialog is up
        shadowOf(Looper.getMainLooper()).idle();

        ComponentActivity second = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Dialog4Login.getInstance().createDialog(second);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
