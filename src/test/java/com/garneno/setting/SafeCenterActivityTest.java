/*
 * Walks member 1 from SettingActivity into SafeCenterActivity, then into the change-phone and
 * change-password screens. Each screen is built from the intent its parent recorded as started, so
 * the order of taps sets which intent is taken next. The phone is checked twice: masked on the
 * safe center and in full on ChangeBindingAc. The password change is checked both by the success
 * screen being started and by the server's store holding the new value.
 */
package com.garneno.setting;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.kingpharmacist.ToSettingModuleImpl;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.garneno.setting.ui.SettingActivity;
import com.garneno.setting.ui.account.ChangePswActivity;
import com.garneno.setting.ui.account.ChangePswSuccessActivity;
import com.garneno.setting.ui.safepage.SafeCenterActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.userinfo.login.ui.ChangeBindingAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings → safe center: the bound phone from the stand-in; its row opens the change-phone screen (through the
 * host's SettingModuleImpl); changing the password there saves it on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class SafeCenterActivityTest {

    @Test
    public void showsThePhoneAndChangesThePassword() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // The callback is registered before any screen is built, so taps routed through the host
        // reach ToSettingModuleImpl.
        SettingModuleImplManage.setModuleCallback(new ToSettingModuleImpl()); // as HealthApplication does
        ModularTestSupport.signIn(server, 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_user_safe).performClick();
        // getNextStartedActivity takes the recorded intent off the settings screen's queue, so
        // each intent is used once.
        SafeCenterActivity safe = Robolectric.buildActivity(SafeCenterActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The masked text keeps the first three and last four digits of 13800000001 with four
        // stars between, and it appears only after the phone is loaded.
        ModularTestSupport.await(() -> "138****0001".equals(((TextView) safe.findViewById(R.id.tv_phonenum)).getText().toString()));

        safe.findViewById(R.id.ll_phoneNum).performClick();
        ChangeBindingAc binding = Robolectric.buildActivity(ChangeBindingAc.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        // The change-phone screen shows the whole number, unmasked.
        assertEquals("已绑定手机号:13800000001", ((TextView) binding.findViewById(R.id.tv_phone)).getText().toString());

        // The phone row's intent was already taken off the queue, so the next intent taken from
        // the safe screen is the password screen's.
        safe.findViewById(R.id.ll_change_psw).performClick();
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.et_old_psw)).setText("123456");
        ((EditText) change.findViewById(R.id.et_new_psw)).setText("abc12345");
        ((EditText) change.findViewById(R.id.et_repeat_psw)).setText("abc12345");
        change.findViewById(R.id.tv_change_psw).performClick();
        // peekNextStartedActivity leaves the intent in place, so the assertion below can still
        // take it.
        ModularTestSupport.await(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(ChangePswSuccessActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // The store keeps the password as a plain string, so the new value is compared directly.
        assertEquals("abc12345", server.store().first("users", "id", 1).get("password").getAsString());
    }
}
