package com.garneno.kingpharmacist.ui.delivery;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gen B: the new delivery address form opens the map place picker; once its map has loaded the device is located,
 * the map moves there and lists the places around; the place picked goes back to the form, which
 * saves the member's new address with it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class MapLocationTest {

    @After
    public void noFix() {
        AMapLocationClient.setTestFix(null);
    }

    @Test
    public void picksAPlaceAroundTheLocatedPoint() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn(); // the store as seeded: a test before may have signed out, changed or closed the account
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ModularTestSupport.locateAtHubinRoad();

        CreateDeliveryAddressActivity form = Robolectric.buildActivity(CreateDeliveryAddressActivity.class).setup().get();
        form.findViewById(R.id.select_address_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MapLocationActivity.class.getName(), pick.intent.getComponent().getClassName());

        MapLocationActivity screen = Robolectric.buildActivity(MapLocationActivity.class, pick.intent).setup().get();
        ListView places = (ListView) screen.findViewById(R.id.address_list);
        for (long end = System.currentTimeMillis() + 10_000; (places.getAdapter() == null || places.getAdapter().getCount() < 4) && System.currentTimeMillis() < end; ) { // up to 10 s: the places come on another thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the map's camera moves take their time
            Thread.sleep(10);
        }
        assertEquals("示例市", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(4, places.getAdapter().getCount()); // within 1 km, nearest first

        places.performItemClick(places.getChildAt(1), 1, places.getAdapter().getItemId(1));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        form.onActivityResult(pick.requestCode, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("湖滨广场", ((TextView) form.findViewById(R.id.select_address_name)).getText().toString());

        ((TextView) form.findViewById(R.id.name)).setText("王五");
        ((TextView) form.findViewById(R.id.mobile)).setText("13800000005");
        form.findViewById(R.id.btn_save).performClick();
        ModularTestSupport.await(form::isFinishing);
        DeliveryAddress saved = (DeliveryAddress) shadowOf(form).getResultIntent().getSerializableExtra("PARAM_DELIVERY_ADDRESS");
        assertEquals(1, server.store().first("addresses", "id", saved.getAddrId()).get("userId").getAsInt()); // the member's new address
        assertEquals("王五", saved.getName());
    }

    @Test
    public void listsThePlacesAroundAFixThatCameWithoutItsAddress() throws Exception {
        ModularTestSupport.genBSignedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation fix = ModularTestSupport.locateAtHubinRoad();
        fix.setCityCode(""); // no address data with this fix: no city code, district or address
        fix.setAdCode("");
        fix.setAddress("");

        MapLocationActivity screen = Robolectric.buildActivity(MapLocationActivity.class).setup().get();
        ListView places = (ListView) screen.findViewById(R.id.address_list);
        for (long end = System.currentTimeMillis() + 10_000; (places.getAdapter() == null || places.getAdapter().getCount() < 4) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(4, places.getAdapter().getCount());
    }
}
