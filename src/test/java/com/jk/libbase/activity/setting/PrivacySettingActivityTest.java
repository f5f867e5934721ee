package com.jk.libbase.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;
import com.google.gson.JsonObject;
import com.jk.libbase.utils.AppTokenKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Privacy settings, signed in: the switch shows the server's state and a tap saves the other one. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Before
    public void signIn() {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        AppTokenKt.saveToken("test-token-user-1", "");
    }

    @Test
    public void switchShowsAndSavesTheRecommendationState() throws Exception {
        PrivacySettingActivity activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        ImageView sw = activity.findViewById(R.id.managerSwitchIv);
        settle();
        assertTrue(sw.isSelected());

        sw.performClick();
        settle();
        assertFalse(sw.isSelected());
        JsonObject row = StandInServer.running().store().first("customRecommends", "userId", 1);
        assertEquals(0, row.get("switchStatus").getAsInt());
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
