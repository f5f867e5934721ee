package com.jk.libbase.activity.setting;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;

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
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void switchShowsAndSavesTheRecommendationState() throws Exception {
        PrivacySettingActivity activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        ImageView sw = activity.findViewById(R.id.managerSwitchIv);
        await(sw::isSelected); // the server's state (on) has come

        sw.performClick();
        await(() -> !sw.isSelected()); // the switch turns once the server has saved the other state
        JsonObject row = StandInServer.running().store().first("customRecommends", "userId", 1);
        assertEquals(0, row.get("switchStatus").getAsInt());
    }
}
