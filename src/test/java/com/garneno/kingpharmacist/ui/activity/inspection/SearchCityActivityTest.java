/*
 * Covers SearchCityActivity, the city picker. With location permission, an enabled network
 * provider and a test location, it shows the located city and a four-item list. Its search box
 * starts CitySearchListActivity for a result, and the pick made there is passed back and returned
 * as the picker's own result. setUp resets the StandInServer and sets the base URL before each
 * test; noFix clears the test location afterwards. A second test checks that the permission note
 * fragment survives a recreate.
 */
package com.garneno.kingpharmacist.ui.activity.inspection;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.CityData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The inspection city picker: the located city, the lettered list and the search by name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchCityActivityTest {

    @Before
    public void setUp() {
        StandInServer.running().reset();
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
    }

    @After
    public void noFix() {
        // The test location is static state on AMapLocationClient, so it is set back to null and
        // later tests start without a located city.
        AMapLocationClient.setTestFix(null);
    }

    private static void layout(RecyclerView list) {
        // A width of exactly 1080 and a height spec of 0 (UNSPECIFIED), followed by a layout of
        // 1080 by 1600, give the list attached children so getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1600);
    }

    @Test
    public void picksTheLocatedCityOrOneFoundByName() throws Exception {
        // Granting coarse location and enabling the network provider lets the picker start
        // locating; the test location then supplies city "示例市" and code "900100".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("示例市");
        fix.setCityCode("900100");
        AMapLocationClient.setTestFix(fix);

        SearchCityActivity picker = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        TextView located = picker.findViewById(R.id.local_city);
        RecyclerView cities = picker.findViewById(R.id.cp_city_recyclerview);
        // The located city and the list load separately, so the test waits for both.
        await(() -> "示例市".equals(located.getText().toString()) && cities.getAdapter().getItemCount() == 4);
        assertEquals("示例市", located.getText().toString());
        assertEquals(4, cities.getAdapter().getItemCount()); // the hot row and three cities

        // The search box opens the search screen; typing finds 安平市, whose pick comes back to the picker.
        picker.findViewById(com.jk.personal.R.id.search).performClick();
        // The picker starts the search for a result; the recorded intent is used both to build the
        // search screen and to route its reply back.
        ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
        CitySearchListActivity search = Robolectric.buildActivity(CitySearchListActivity.class, asked.intent).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("安");
        RecyclerView found = search.findViewById(com.jk.personal.R.id.recycler);
        await(() -> found.getAdapter().getItemCount() > 0);
        layout(found);
        found.getChildAt(0).performClick();
        assertEquals(SearchCityActivity.SEARCH_CODE, shadowOf(search).getResultCode());
        // Robolectric does not deliver results between activities on its own, so the search's
        // result code and intent are handed to the picker manually.
        shadowOf(picker).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker returns the chosen city under "city_data", with id "900200".
        CityData city = shadowOf(picker).getResultIntent().getParcelableExtra("city_data");
        assertEquals("安平市", city.getCityName());
        assertEquals("900200", city.getCityId());
    }

    @Test
    public void theLocationNoteOutlivesARotation() throws Exception {
        ActivityController<SearchCityActivity> controller = Robolectric.buildActivity(SearchCityActivity.class).setup();
        // Without a granted location permission, the picker adds the permission note under this
        // tag during setup.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("localPermissionDialogFragment"));
        controller.recreate(); // no location permission: the note is showing
        // After recreate, the fragment manager restores the note under the same tag.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("localPermissionDialogFragment"));
    }
}
