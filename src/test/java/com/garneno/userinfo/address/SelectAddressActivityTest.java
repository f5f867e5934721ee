/*
 * Signs in user 1, sets a location fix and opens the location picker through its route. The test
 * waits until the user's two addresses, the located address text, and the city id in both
 * SettingsManager and AddressLocationManager are all in place. It then opens the city list, picks
 * the third of three cities and taps the located address. The result intent carries a BDAddressVO
 * with the located address, its city id and its latitude; the city chosen from the list changes
 * the shown city but not the located place returned. The location fix is cleared after each test.
 */
package com.garneno.userinfo.address;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.router.Router;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.selectaddress.SelectAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job J21 (pick a location): the user's delivery addresses and the located place; the city list comes from the
 * service's cities, a city is chosen there; the located place goes back to the shop that asked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class SelectAddressActivityTest {

    @After
    public void noFix() {
        // The fix is static state on the location client, so it is cleared after each test.
        AMapLocationClient.setTestFix(null);
    }

    @Test
    public void picksTheLocatedPlaceAfterLookingAtTheCities() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        ModularTestSupport.locateAtHubinRoad();

        Intent intent = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toSelectAddress");
        SelectAddressActivity screen = Robolectric.buildActivity(SelectAddressActivity.class, intent).setup().get();
        RecyclerView mine = screen.findViewById(R.id.rc_my_address_list);
        TextView located = screen.findViewById(R.id.tv_location_address);
        // The located place's city id comes from a lookup by its district that answers later (each fix its own lookup).
        ModularTestSupport.await(() -> mine.getChildCount() == 2 && "示例省示例市东湖区湖滨路18号".contentEquals(located.getText())
                && com.garneno.support.manager.SettingsManager.getInstance().cityId() == 900100L
                && com.garneno.support.manager.AddressLocationManager.getInstance().getCurrentLocation().cityId == 900100L);
        // This is checked after the wait, so the title shows the located place's city.
        assertEquals("示例市", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());

        screen.findViewById(R.id.ll_city).performClick();                   // the city list
        RecyclerView cities = screen.findViewById(R.id.rc_city_list);
        // The city list comes from the server, and three rows are expected.
        ModularTestSupport.await(() -> cities.getChildCount() == 3);
        // The city overlay must be visible while a city is being chosen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_select_address_city).getVisibility());
        assertEquals("安平市", ((TextView) cities.getChildAt(0).findViewById(R.id.tv_item_city)).getText().toString());
        // Apart from the list rows, the overlay shows the located city in its own field,
        // tv_loaction_city.
        assertEquals("示例市", ((TextView) screen.findViewById(R.id.tv_loaction_city)).getText().toString());
        cities.getChildAt(2).findViewById(R.id.tv_item_city).performClick(); // 样板市
        // The idle runs the posted work that closes the overlay and updates the title, after which
        // the content view is visible again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("样板市", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_select_address_content).getVisibility());

        // Tapping the located address sets the result directly, with no request and no idle needed
        // before the asserts.
        located.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        BDAddressVO picked = (BDAddressVO) shadowOf(screen).getResultIntent().getSerializableExtra("BDADDRESSVO");
        assertEquals("示例省示例市东湖区湖滨路18号", picked.getAddress());
        assertEquals("900100", String.valueOf(picked.getCityId()));
        // The latitude is a double, so it is compared within a 1e-9 tolerance.
        assertEquals(30.5515, picked.getLatLon().lat, 1e-9);
    }
}
