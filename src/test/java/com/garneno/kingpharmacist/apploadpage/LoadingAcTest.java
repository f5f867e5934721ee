/*
 * Runs the loading page for a returning user: stored preferences skip the privacy dialog and the
 * guide. The test grants whatever permissions the page asks for, reports them back, then advances
 * the paused main looper with passTimeUntil until the page has made its server calls. One test
 * taps the open ad and checks the extras on the home screen's intent; the other sets a located
 * district and waits for the city id the page stores.
 */
package com.garneno.kingpharmacist.apploadpage;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.MainActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

import static com.garneno.kingpharmacist.mainhomepage.MainFragmentTest.passTimeUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A returning user (privacy agreed) passes the loading page: permissions, device bind, version check, the open ad. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoadingAcTest {

    @Test
    public void tapOnOpenAdGoesHomeWithIt() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        // The flags are written with commit, which is synchronous, so they are in place before the
        // activity reads the "melralia" preferences.
        app.getSharedPreferences("melralia", 0).edit().putBoolean("show_privacy_dialog", false)
                .putInt("show_guide_version", 1).commit();

        LoadingAc loading = Robolectric.buildActivity(LoadingAc.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[n] holds only zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported as granted.
        loading.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        View countdown = loading.findViewById(R.id.tv_ad_countdown);
        // The countdown becomes visible once the ad is shown; by then the device bind and version
        // check requests are expected to have been recorded.
        passTimeUntil(() -> countdown.getVisibility() == View.VISIBLE);
        assertTrue(server.requests().stream().anyMatch(r -> r.path().contains("push/appDevices")));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().contains("cms/versions/v1/list")));

        loading.findViewById(R.id.img_ad).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("openAd"));
        assertNotNull(next.getSerializableExtra("NEED_UPDATA")); // the stand-in's newer version (seed appVersions), an optional update
        assertTrue(loading.isFinishing());
    }

    /** Located at the README's place (district 900101), the loading page learns the district's city from the server. */
    @Test
    public void theLocatedDistrictGivesItsCity() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("melralia", 0).edit().putBoolean("show_privacy_dialog", false).putInt("show_guide_version", 1).commit();
        // The fix placed by locateAtHubinRoad stays in the location client, so the finally block
        // clears it with setTestFix(null) even when an assertion fails, and later tests run
        // unlocated.
        ModularTestSupport.locateAtHubinRoad().setAdCode("900101");
        try {
            LoadingAc loading = Robolectric.buildActivity(LoadingAc.class).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            loading.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            // The district code 900101, sent as cityCode, is expected to come back as city id
            // 900100 in SettingsManager.
            passTimeUntil(() -> com.garneno.support.manager.SettingsManager.getInstance().cityId() == 900100);
            assertTrue(server.requests().stream().anyMatch(r -> "900101".equals(r.query("cityCode"))));
        } finally {
            com.amap.api.location.AMapLocationClient.setTestFix(null);
        }
    }
}
