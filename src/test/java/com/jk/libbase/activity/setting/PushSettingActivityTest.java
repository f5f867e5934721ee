/*
 * Opens the push settings screen with no other setup. It checks that the switch starts on and that
 * one tap stores off under KEY_PUSH_ENABLE in SPUtils. It also checks that the system-notice row
 * starts the app notification settings action.
 */
package com.jk.libbase.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push settings (from Settings' message row): the switch keeps the choice; the row opens the system's notification settings. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    @Test
    public void switchIsKeptAndSystemSettingsOpen() {
        PushSettingActivity activity = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        SwitchCompat sw = activity.findViewById(R.id.libbase_switch_push);
        // Starts checked, with nothing stored yet in this test.
        assertTrue(sw.isChecked());
        sw.performClick();
        // Read back with true as the default, so the assert passes only if false was actually
        // stored.
        assertFalse(SPUtils.getInstance().getBoolean(PushSettingActivity.KEY_PUSH_ENABLE, true));

        activity.findViewById(R.id.libbase_tv_system_notice).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
    }
}
