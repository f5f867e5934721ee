package com.garneno.userinfo.login;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.userinfo.login.ui.ChangeBindingAc;
import com.garneno.userinfo.login.ui.ChangeBindingPhoneAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import ng.max.slideview.SlideView;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Changing the bound mobile (the safe centre's 手机号, as ToSettingModuleImpl opens it): the bound mobile proven by
 *  its code, then the new one bound with its own. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class ChangeBindingTest {

    @Test
    public void theBoundMobileIsProvenThenChanged() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        ChangeBindingAc prove = Robolectric.buildActivity(ChangeBindingAc.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeBindingAc.class)).setup().get();
        // The slider is dragged before the send button is pressed, following the order a user's
        // steps take.
        slide(prove.findViewById(R.id.sv_seek_code));
        prove.findViewById(R.id.btn_send_verify_code).performClick();
        ModularTestSupport.await(() -> server.store().first("smsCodes", "phone", "13800000001") != null);
        ((EditText) prove.findViewById(R.id.edt_verify_code)).setText(server.store().first("smsCodes", "phone", "13800000001").get("code").getAsString());
        prove.findViewById(R.id.btn_submit).performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity can still take it below.
        ModularTestSupport.await(() -> shadowOf(prove).peekNextStartedActivity() != null);

        ChangeBindingPhoneAc bind = Robolectric.buildActivity(ChangeBindingPhoneAc.class, shadowOf(prove).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.clet_phone)).setText("13900000009");
        slide(bind.findViewById(R.id.sv_seek_code));
        bind.findViewById(R.id.btn_send_verify_code).performClick();
        ModularTestSupport.await(() -> server.store().first("smsCodes", "phone", "13900000009") != null);
        ((EditText) bind.findViewById(R.id.edt_verify_code)).setText(server.store().first("smsCodes", "phone", "13900000009").get("code").getAsString());
        bind.findViewById(R.id.btn_submit).performClick();
        ModularTestSupport.await(() -> bind.isFinishing());
        assertEquals("13900000009", server.store().first("users", "id", 1).get("mobile").getAsString());
    }

    /** The slider dragged to its end, as a finger does. */
    private static void slide(SlideView slider) {
        SeekBar bar = find(slider);
        // 100 equals SeekBar's default maximum, which puts the bar at its end unless the view sets
        // another maximum.
        bar.setProgress(100);
        // The listener is called by hand to stand for the finger lifting, since no real touch
        // event reaches the bar.
        slider.onStopTrackingTouch(bar);
    }

    /**
     * Depth-first search for the first SeekBar, starting with v itself, or null if there is none;
     * slide then calls setProgress on whatever this returns.
     */
    private static SeekBar find(android.view.View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            SeekBar found = find(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
