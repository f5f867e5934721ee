/*
 * Places the device at a set GPS position and opens the home screen. It waits for the nearby
 * pharmacies request to reach the StandInServer, then switches to the list, which must show three
 * pharmacies with the nearest first. Tapping that row's left part starts the pharmacy's intro
 * page, which carries the Pharmacy object as an extra. The server is reset and app_url pointed at
 * it first, because both are shared across the process.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.drugstoreintro.DrugStoreIntroActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The oldest home's near-pharmacies tab: from the device's position, the nearest pharmacies as a list; a row opens its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenANearPharmaciesTest {

    @Test
    public void nearestPharmaciesListOpensThePharmacy() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5500);
        here.setLongitude(114.3400);
        here.setTime(System.currentTimeMillis());
        // simulateLocation hands the Location to the shadow LocationManager, so the home screen's
        // location lookup gets this point.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);

        MainActivitys home = Robolectric.buildActivity(MainActivitys.class).setup().get();
        // The list is only checked once the home screen has sent the nearby search to the server.
        await(() -> server.requests().stream().anyMatch(r -> r.path().endsWith("getPharmcyBuyAndPaginationPointFormSolr.json")));
        home.findViewById(R.id.btn_map_list).performClick();
        ListView list = (ListView) home.findViewById(R.id.map_neards_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        Pharmacy nearest = (Pharmacy) list.getAdapter().getItem(0);
        assertEquals("101", nearest.getPharmacyId());
        // The row view is built straight from the adapter, so its name and clickable left part can
        // be used without a layout pass.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("康宁东湖店", ((TextView) row.findViewById(R.id.near_store_name)).getText().toString());
        row.findViewById(R.id.ll_near_left).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(DrugStoreIntroActivity.class.getName(), page.getComponent().getClassName());
        // The pharmacy goes as a Serializable under "Pharmacy", and its id must match row 0's.
        assertEquals("101", ((Pharmacy) page.getSerializableExtra("Pharmacy")).getPharmacyId());
    }
}
