/*
 * Opens the pharmacy map with location permissions granted and a fixed device location from
 * ModularTestSupport, passing a one-pharmacy list as an extra. It waits for that pharmacy's marker
 * and opens its info window. It then checks that tapping the window starts the goods list with the
 * pharmacy's id and name. The @After method clears the test fix.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Pharmacy;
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

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's pharmacy map: once the device is located the pharmacy is marked; its window opens the pharmacy's goods. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class PharmacyListMapTest {

    @After
    public void noFix() {
        // setTestFix is static, so clearing it after each test stops the fix from reaching later
        // tests in the same run.
        AMapLocationClient.setTestFix(null);
    }

    @Test
    public void markedPharmacyOpensItsGoods() throws Exception {
        // Permissions are granted before the screen is built, so the map screen can locate the
        // device as soon as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ModularTestSupport.locateAtHubinRoad();

        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setPharmacyId(101);
        pharmacy.setPharmName("示例大药房湖滨店");
        // Gd y is the latitude (30.5530) and gd x the longitude; the marker check below reads the
        // latitude back from y.
        pharmacy.setGdXcoord(114.3440);
        pharmacy.setGdYcoord(30.5530);
        ArrayList<Pharmacy> list = new ArrayList<>();
        list.add(pharmacy);
        PharmacyListMapActivity screen = Robolectric.buildActivity(PharmacyListMapActivity.class,
                new Intent().putExtra("PARAM_PHARMACYLIST", list)).setup().get();
        MapView map = screen.findViewById(R.id.map_view);
        // Each round advances the main looper by 100 ms and also sleeps 10 ms of real time, up to
        // 100 rounds, stopping as soon as a marker is on the map.
        for (int i = 0; i < 100 && map.getMap().getMapScreenMarkers().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Throws if no marker appeared within the rounds above.
        Marker marker = map.getMap().getMapScreenMarkers().get(0);
        assertEquals("pharmacy", marker.getTitle());
        assertEquals(30.5530, marker.getPosition().latitude, 1e-6);

        marker.showInfoWindow();
        // The info window is taken to be the map view's last child, the view added on top when the
        // window is shown.
        TextView window = (TextView) map.getChildAt(map.getChildCount() - 1);
        assertEquals("示例大药房湖滨店", window.getText().toString());
        window.performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(PharmacyGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // The default of 0 makes a missing id fail against 101 instead of throwing.
        assertEquals(101L, goods.getLongExtra("PARAM_PHARMACY_ID", 0));
        assertEquals("示例大药房湖滨店", goods.getStringExtra("PARAM_PHARMACY_NAME"));
    }
}
