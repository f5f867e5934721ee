/*
 * Signs in as Gen B and types a word into CityListActivity's search field. It waits until the
 * CitySearchListFragment's list holds exactly one city, clicks that row, and checks the City put
 * in the screen's result intent.
 */
package com.garneno.kingpharmacist.ui.main;

import android.widget.EditText;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's city choice (the map's title): a typed word finds the served city, which is chosen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBCitySearchTest {

    @Test
    public void aTypedWordFindsTheCity() throws Exception {
        ModularTestSupport.genBSignedIn();
        CityListActivity screen = Robolectric.buildActivity(CityListActivity.class).setup().visible().get();
        ((EditText) screen.findViewById(R.id.city_search)).setText("安平");
        await(() -> {
            CitySearchListFragment f = (CitySearchListFragment) screen.getSupportFragmentManager().findFragmentByTag("CitySearchListFragment");
            // The fragment or its view may not exist yet on a given poll; either being null counts
            // as not done.
            ListView list = f == null || f.getView() == null ? null : f.getView().findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });
        ListView list = ((CitySearchListFragment) screen.getSupportFragmentManager().findFragmentByTag("CitySearchListFragment")).getView().findViewById(android.R.id.list);
        // performItemClick with a null view, position 0 and id 0 calls the list's item click
        // listener for the first row.
        list.performItemClick(null, 0, 0);
        // The chosen City is read back from the result intent under PARAM_CITY.
        assertEquals("安平市", ((City) shadowOf(screen).getResultIntent().getSerializableExtra("PARAM_CITY")).getCityName());
    }
}
